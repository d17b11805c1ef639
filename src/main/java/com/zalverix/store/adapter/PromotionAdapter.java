/*
 * Shows exactly two fixed promotion cards built from one ZheKouObj: position 0 from its yiyuan
 * part and position 1 from its yizhe part. Each card gets a bold title, a description, a colored
 * title line and the images of the first two goods. A tap opens OneYuanShopActivit or
 * FoldPurchaseActivity with activity_id parsed to an int under "activityId". An error while
 * binding shows an empty long toast; an error while tapping shows the exception message.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.FoldPurchaseActivity;
import com.zalverix.store.activity.OneYuanShopActivit;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.view.ToastUtil;
import com.zalverix.store.widget.widget.ClickUtils;

import app.utils.ToastUtils;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    /**
     * Never replaced or refreshed after construction.
     */
    private final HomeDataBeanX.ZheKouObj promotion;
    private Context context;


    public PromotionAdapter(HomeDataBeanX.ZheKouObj list) {
        this.promotion = list;
    }

    /**
     * A context given here is used for inflating and for starting activities; with the other
     * constructor, onCreateViewHolder takes it from the parent.
     */
    public PromotionAdapter(HomeDataBeanX.ZheKouObj list, Context context) {
        this.promotion = list;
        this.context = context;
    }

    @Override
    @NonNull
    public PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext(); // 确保 context 已初始化
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_home_super_subactivity_x, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {
        try {
            // Only positions 0 and 1 occur, since getItemCount always returns 2.
            if (position ==0 ){
                holder.goImage.setImageResource(R.drawable.czzk_yyg_go);
                holder.titleText.setText(promotion.yiyuan.title);
                holder.titleLine.setBackgroundColor(Color.parseColor("#ffe60012"));
                ToastUtil.setBold(holder.titleText,true);
                holder.subTitleText.setText(promotion.yiyuan.des);
                // Needs at least two goods. With fewer, get throws, the outer catch shows its
                // toast, and the card keeps whatever was already set. Its click handler is then
                // never attached, because that happens later in the same try.
                Glide.with(holder.leftImage).load(promotion.yiyuan.goods.get(0).imgUrl).into(holder.leftImage);
                Glide.with(holder.rightImage).load(promotion.yiyuan.goods.get(1).imgUrl).into(holder.rightImage);
            }else if (position ==1){
                holder.goImage.setImageResource(R.drawable.czzk_yzg_go);
                holder.titleText.setText(promotion.yizhe.title);
                ToastUtil.setBold(holder.titleText,true);
                holder.titleLine.setBackgroundColor(Color.parseColor("#ffe60012"));
                holder.subTitleText.setText(promotion.yizhe.des);
                Glide.with(holder.leftImage).load(promotion.yizhe.goods.get(0).imgUrl).into(holder.leftImage);
                Glide.with(holder.rightImage).load(promotion.yizhe.goods.get(1).imgUrl).into(holder.rightImage);
            }


            // activity_id is parsed on every tap; a null or non-numeric id throws
            // NumberFormatException, which the catch below turns into a toast of its message.
            ClickUtils.bindThrottledClick(view -> {
                try {
                    if (position ==0 ){
                        String activityId = promotion.yiyuan.activity_id;
                        Intent oneYuanIt = new Intent(context, OneYuanShopActivit.class);
                        oneYuanIt.putExtra("activityId", Integer.parseInt(activityId));
                        context.startActivity(oneYuanIt);
                    }else if (position == 1){
                        String activityId = promotion.yizhe.activity_id;
                        Intent foldPurchaseIt = new Intent(context, FoldPurchaseActivity.class);
                        foldPurchaseIt.putExtra("activityId", Integer.parseInt(activityId));
                        context.startActivity(foldPurchaseIt);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
            }, holder.itemView);

        } catch (Exception e) {
            ToastUtils.showLong(context, "");
        }
    }


    @Override
    public int getItemCount() {
        // Fixed count, whatever the data holds.
        return 2;
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        ImageView activityImage;
        ImageView goImage;
        ImageView leftImage;
        ImageView rightImage;
        TextView titleText;
        TextView subTitleText;
        View titleLine;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            activityImage = itemView.findViewById(R.id.iv_activity);
            goImage = itemView.findViewById(R.id.iv_go);
            leftImage = itemView.findViewById(R.id.iv_left);
            rightImage = itemView.findViewById(R.id.iv_right);
            titleText = itemView.findViewById(R.id.tv_title);
            subTitleText = itemView.findViewById(R.id.sub_title);
            titleLine = itemView.findViewById(R.id.titleLine);
        }
    }

}
