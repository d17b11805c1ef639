/*
 * Shows merchant entries as RecyclerView rows, each with a rounded logo, the merchant name and an
 * action button. A caller passes a list to setItems, which replaces the adapter's own copy and
 * redraws everything. onCreateViewHolder inflates a row, and the holder looks up its views once.
 * onBindViewHolder then fills those views for each position. Tapping the logo opens StoreActivity
 * for that merchant, and the action button opens RenwuDaysDetailActionActivtiy with type 3 plus
 * the entry's activity id, end time and counts.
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

public class MerchantAttentionAdapter extends RecyclerView.Adapter<MerchantAttentionAdapter.MerchantAttentionViewHolder> {
    /**
     * Used both to inflate rows and to start every screen these rows open, so it must stay valid
     * while the list is shown.
     */
    private Activity activity;
    public MerchantAttentionAdapter(Activity context) {
        this.activity = context;
    }
/**
 * Owned by the adapter: setItems copies entries in rather than keeping a reference to the caller's
 * list.
 */
private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentions = new ArrayList<>();
    public void setItems(ArrayList<FindNewMerchantDailyBean.AttentionVo> items){
        // Clearing first makes this a full replacement, not an append; a null argument makes
        // addAll throw before anything is redrawn.
        attentions.clear();
        attentions.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public MerchantAttentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantAttentionViewHolder holder =  new MerchantAttentionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_attention, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantAttentionViewHolder holder, int position) {
        FindNewMerchantDailyBean.AttentionVo attention = attentions.get(position);

        ImageUtils2.displayRoundedImage(attention.logoUrl, 8,15, R.drawable.blank, holder.logoView);
        holder.nameView.setText(attention.merchantName);
        // Listeners are set again on every bind because holders are recycled; each click uses the
        // entry captured for this position, not the one the view first showed.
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
                // This value is the only thing separating this launch from the sibling adapters in
                // this package, which send 1, 2, 4 or 5 with the same other extras.
                intent.putExtra("type",3);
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
    public class MerchantAttentionViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        TextView extraView;
        TextView actionView;

        public MerchantAttentionViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.ivIcon);
            nameView = itemView.findViewById(R.id.tvName);
            extraView = itemView.findViewById(R.id.tvCompltion);
            actionView = itemView.findViewById(R.id.btnAttention);
            // Runs once per created holder, after all lookups, with the whole inflated row;
            // binding does not repeat it.
            AutoUtils.auto(itemView);
        }
    }
}
