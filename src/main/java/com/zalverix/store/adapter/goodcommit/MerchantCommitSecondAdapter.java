/*
 * Binds merchant entries into the same commit row layout and button id as MerchantCommitAdapter.
 * It differs from that adapter only in the type it sends. setItems replaces the adapter's list
 * with the caller's entries and forces a full redraw. Each bound row shows the logo and name of
 * one entry. A logo tap opens StoreActivity for that merchant. A button tap opens
 * RenwuDaysDetailActionActivtiy with type 2, carrying the activity id, the merchant id as
 * "shoreId", the end time and the counts.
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

public class MerchantCommitSecondAdapter extends RecyclerView.Adapter<MerchantCommitSecondAdapter.MerchantCommitSecondViewHolder> {
    /**
     * Needed to inflate rows and to call startActivity, so this adapter must not outlive the
     * screen that created it.
     */
    private Activity activity;
    public MerchantCommitSecondAdapter(Activity context) {
        this.activity = context;
    }
/**
 * Adapter-owned storage; callers change what is shown only through setItems, never by editing the
 * list they passed.
 */
private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentions = new ArrayList<>();
    public void setItems(ArrayList<FindNewMerchantDailyBean.AttentionVo> items){
        // A full clear-then-add keeps positions aligned with the new data, and
        // notifyDataSetChanged redraws every row instead of diffing.
        attentions.clear();
        attentions.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public MerchantCommitSecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantCommitSecondViewHolder holder =  new MerchantCommitSecondViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_commit, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantCommitSecondViewHolder holder, int position) {
        FindNewMerchantDailyBean.AttentionVo attention = attentions.get(position);

        ImageUtils2.displayRoundedImage(attention.logoUrl, 8,15, R.drawable.blank, holder.logoView);
        holder.nameView.setText(attention.merchantName);
        // The anonymous listener captures this bind's entry, so rebinding a recycled holder
        // replaces it with the current merchant's id.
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
                // Only this constant differs from MerchantCommitAdapter's launch; the receiving
                // screen gets the same extra keys with value 2 instead of 1.
                intent.putExtra("type",2);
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
    public class MerchantCommitSecondViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        TextView extraView;
        TextView actionView;

        public MerchantCommitSecondViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.ivIcon);
            nameView = itemView.findViewById(R.id.tvName);
            extraView = itemView.findViewById(R.id.tvCompltion);
            // Shares the btnCommit id and row layout with MerchantCommitAdapter, so a change to
            // that layout affects both adapters.
            actionView = itemView.findViewById(R.id.btnCommit);
            AutoUtils.auto(itemView);
        }
    }
}
