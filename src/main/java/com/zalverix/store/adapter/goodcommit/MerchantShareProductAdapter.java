/*
 * Lists merchant entries in a share row that adds up to three product thumbnails under the logo,
 * name and share button. setItems replaces the held list and redraws everything. On bind, the logo
 * opens StoreActivity and the share button opens RenwuDaysDetailActionActivtiy with type 5 and the
 * entry's ids, end time and counts. The three picture slots are first reset and then filled from
 * the entry's product list. Each filled thumbnail opens that product through
 * DisplayHelper.openGoodsH5 by product id.
 */
package com.zalverix.store.adapter.goodcommit;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class MerchantShareProductAdapter extends RecyclerView.Adapter<MerchantShareProductAdapter.MerchantShareProductViewHolder> {
    /**
     * The same activity inflates rows, starts detail and store screens, and is passed to
     * DisplayHelper for product clicks.
     */
    private Activity activity;
    public MerchantShareProductAdapter(Activity context) {
        this.activity = context;
    }
/**
 * Private copy of the displayed entries; positions given to onBindViewHolder index straight into
 * it.
 */
private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentions = new ArrayList<>();
    public void setItems(ArrayList<FindNewMerchantDailyBean.AttentionVo> items){
        // Clearing before addAll turns every call into a full replacement; a null argument throws
        // from addAll instead of emptying the list.
        attentions.clear();
        attentions.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public MerchantShareProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantShareProductViewHolder holder =  new MerchantShareProductViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_share_product, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantShareProductViewHolder holder, int position) {
        FindNewMerchantDailyBean.AttentionVo attention = attentions.get(position);

        ImageUtils2.displayRoundedImage(attention.logoUrl, 8,15, R.drawable.blank, holder.logoView);
        holder.nameView.setText(attention.merchantName);
        // Reset on each bind so a recycled row never opens the store of the entry it showed
        // earlier.
        holder.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", attention.merchantId);
                activity.startActivity(intent);
            }
        });
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(activity, RenwuDaysDetailActionActivtiy.class);
                intent.putExtra("activityId", attention.activityId);
                intent.putExtra("shoreId",attention.merchantId);
                // Type 5 identifies this share-product launch among the adapters that send the
                // same extras.
                intent.putExtra("type",5);
                intent.putExtra("time",attention.endTime);
                intent.putExtra("yunfubao",attention.counts);
                activity.startActivity(intent);
            }
        });
        // Every slot is blanked and unclickable first because holders are recycled; without this,
        // a row with fewer products would keep the previous entry's thumbnails and clicks.
        for (ImageView pictureView : holder.pictureViews) {
            pictureView.setImageResource(R.drawable.blank);
            pictureView.setOnClickListener(null);
        }
        // A null or empty product list leaves every picture blank and without a click.
        if(attention.merchantDailyProductVos != null && attention.merchantDailyProductVos.size()>0) {
            // show at most three product pictures
            for (int i = 0; i < ((attention.merchantDailyProductVos.size() < 3) ? attention.merchantDailyProductVos.size() : 3); i++) {
                // The loop bound is the smaller of the list size and 3. With 5 products, slots 0
                // to 2 are filled; with 2 products, slots 0 and 1 are filled and slot 2 stays
                // blank from the reset.
                ImageUtils2.displayRoundedImage(attention.merchantDailyProductVos.get(i).imgUrl, 10, 15, R.drawable.blank, holder.pictureViews[i]);
                // An effectively final copy of the loop index, needed because the anonymous
                // listener cannot capture the changing i.
                int finalI = i;
                holder.pictureViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product list is read when the tap happens, through the captured
                        // entry, so it uses whatever that list holds at click time.
                        DisplayHelper.openGoodsH5(activity, attention.merchantDailyProductVos.get(finalI).productId);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return attentions.size();
    }
    public class MerchantShareProductViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        TextView extraView;
        TextView actionView;
        ImageView picture1View;
        ImageView picture2View;
        ImageView picture3View;
        RelativeLayout picturesLayout;
        ImageView[] pictureViews;

        public MerchantShareProductViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.ivIcon);
            nameView = itemView.findViewById(R.id.tvName);
            extraView = itemView.findViewById(R.id.tvCompltion);
            actionView = itemView.findViewById(R.id.btnShare);
            picture1View = itemView.findViewById(R.id.ivPic1);
             picture2View = itemView.findViewById(R.id.ivPic2);
             picture3View = itemView.findViewById(R.id.ivPic3);
             // The array order fixes the mapping from product index to slot: index 0 goes to
             // ivPic1, 1 to ivPic2 and 2 to ivPic3.
             pictureViews =  new ImageView[]{picture1View,picture2View,picture3View};
            picturesLayout = itemView.findViewById(R.id.rltPicRoot);
            AutoUtils.auto(itemView);
        }
    }
}
