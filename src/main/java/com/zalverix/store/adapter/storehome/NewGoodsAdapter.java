/*
 * Lists the store home page's newest goods, each row showing when it was listed, a wide image, its
 * name and a price pair. addNewGoods appends and refreshes, and NewGoodsHolder caches each row's
 * views. onBindViewHolder fills those views and makes both the row and the image open the product
 * page through DisplayHelper.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.StoreNewGoodsV2Bean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;

/**
 * 商店首页 新品
 */
public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.NewGoodsHolder> {
    private Activity activity;
    /**
     * Public, so outside code can read or change it directly; such changes appear only after a
     * notify call on the adapter.
     */
    public ArrayList<StoreNewGoodsV2Bean.StoreNewGoods> newGoodsList = new ArrayList<>();

    public NewGoodsAdapter(Activity activity){
       this.activity = activity;
    }
    /**
     * Appends to what is already shown, so each call adds a batch below the existing rows.
     */
    public  void addNewGoods(ArrayList<StoreNewGoodsV2Bean.StoreNewGoods> beanlist) {
        newGoodsList.addAll(beanlist);
        notifyDataSetChanged();
    }

    @Override
    public NewGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_store_new_goods_v2, parent, false);
        NewGoodsHolder viewholder = new NewGoodsHolder(v);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(NewGoodsHolder viewHolder, final int position) {
        final StoreNewGoodsV2Bean.StoreNewGoods bean = newGoodsList.get(position);
        // createTime is shown as-is with 上新 appended, so its format comes straight from the bean.
        viewHolder.timeText.setText(bean.createTime+"上新");
        // The image query is appended with a bare ?, so imgUrl must not already contain one.
        ImageUtils2.loadUrlInto(activity,viewHolder.thumbView, bean.imgUrl+"?imageView2/1/w/750");
        viewHolder.nameText.setText(bean.name);
        // Chooses on price, not on tagPrice: with a price such as "99" the row shows ¥ plus the
        // formatted price and a struck-out 原价 line built from tagPrice.
        if(!TextUtils.isEmpty(bean.price)) {
            viewHolder.priceText.setText("¥ "+ MoneyFormatter.formatWithCommas(bean.price));
            viewHolder.tagPriceText.setText("原价: ¥ "+ MoneyFormatter.formatWithCommas(bean.tagPrice));
            viewHolder.tagPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            viewHolder.priceText.setText("¥ "+ MoneyFormatter.formatWithCommas(bean.price));
            viewHolder.tagPriceText.setText("");
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayHelper.openGoodsH5WithActivity(activity, bean.id, bean.activityId);
            }
        });
        // The image gets the same handler as the row, so a tap on either opens the same product
        // page.
        viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayHelper.openGoodsH5WithActivity(activity, bean.id, bean.activityId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newGoodsList.size();
    }

    class NewGoodsHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView timeText;
        ImageView thumbView;
        TextView nameText;
        TextView  priceText;
        TextView tagPriceText;
        /**
         * Each lookup runs once per inflated row, and AutoUtils.auto comes last so every child is
         * already found.
         */
        public NewGoodsHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            thumbView = (ImageView) itemView.findViewById(R.id.ivThumb);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            priceText = (TextView) itemView.findViewById(R.id.tvCost1);
            tagPriceText = (TextView) itemView.findViewById(R.id.tvCost2);
            AutoUtils.auto(itemView);
        }
    }
}
