/*
 * Shows merchant entries in the shop share row layout: a rounded logo, the merchant name and a
 * share button. Calling setItems swaps the adapter's list for the given entries and redraws every
 * row. Binding fills one row per entry and installs two click handlers. The logo opens
 * StoreActivity with the merchant id. The share button opens RenwuDaysDetailActionActivtiy with
 * type 4, the activity id, the merchant id as "shoreId", the end time and the counts.
 */
package com.zalverix.store.adapter.goodcommit;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.renwu.FindNewMerchantDailyBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class MerchantShareShopAdapter extends RecyclerView.Adapter<MerchantShareShopAdapter.MerchantShareShopViewHolder> {
    /**
     * Kept for inflating rows and as the origin of every intent; the rows hold no other context.
     */
    private Activity activity;
    public MerchantShareShopAdapter(Activity context) {
        this.activity = context;
    }
/**
 * The adapter's own list; the caller's list is copied in, so later edits to it are not seen until
 * setItems runs again.
 */
private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentions = new ArrayList<>();
    public void setItems(ArrayList<FindNewMerchantDailyBean.AttentionVo> items){
        // Clear-then-add gives replace semantics; passing an empty list leaves zero rows and
        // getItemCount returns 0.
        attentions.clear();
        attentions.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public MerchantShareShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantShareShopViewHolder holder =  new MerchantShareShopViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_share_shop, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantShareShopViewHolder holder, int position) {
        FindNewMerchantDailyBean.AttentionVo attention = attentions.get(position);

        ImageUtils2.displayRoundedImage(attention.logoUrl, 8,15, R.drawable.blank, holder.logoView);
        holder.nameView.setText(attention.merchantName);
        // Assigned on every bind so recycled holders always point at the merchant now in this
        // position.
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
                // Type 4 distinguishes this shop share launch from the product share adapter,
                // which sends 5 under the same key.
                intent.putExtra("type",4);
                intent.putExtra("time",attention.endTime);
                intent.putExtra("yunfubao",attention.counts);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attentions.size();
    }
    public class MerchantShareShopViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        TextView extraView;
        TextView actionView;

        public MerchantShareShopViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.ivIcon);
            nameView = itemView.findViewById(R.id.tvName);
            extraView = itemView.findViewById(R.id.tvCompltion);
            // Uses btnShare like the product share row, but this layout has no picture slots, so
            // only four views are looked up.
            actionView = itemView.findViewById(R.id.btnShare);
            AutoUtils.auto(itemView);
        }
    }
}
