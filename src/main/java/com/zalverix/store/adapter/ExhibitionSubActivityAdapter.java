/*
 * Fills one cell per ExhibitionActivityBean.Ad in the nested grid that ExhibitionActivityAdapter
 * builds, showing the ad's image and name. Only the icon, not the whole cell, takes taps, and a
 * tap opens the ad's jumpUrl through the hosting MyBaseActivity.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.utils.LayoutUtils;

import java.util.List;

public class ExhibitionSubActivityAdapter extends RecyclerView.Adapter<ExhibitionSubActivityAdapter.ExhibitionSubActivityViewHolder> {

    private final List<ExhibitionActivityBean.Ad> ads;

    /**
     * Package-private constructor. The given list is held by reference, so the list passed in is
     * the one read on every bind.
     */
    ExhibitionSubActivityAdapter(List<ExhibitionActivityBean.Ad> ads) {
        this.ads = ads;
    }

    @NonNull
    @Override
    public ExhibitionSubActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_exhibition_subactivity);
        return new ExhibitionSubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibitionSubActivityViewHolder holder, int position) {
        ExhibitionActivityBean.Ad item = ads.get(position);
        Glide.with(holder.adIcon).load(item.contentUrl).into(holder.adIcon);
        holder.titleView.setText(item.name);

        // The icon's Context must be a MyBaseActivity, or this cast throws during binding.
        MyBaseActivity activity = (MyBaseActivity) holder.adIcon.getContext();
        holder.adIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openH5Url(item.jumpUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null ads list yields an empty grid instead of a crash.
        return ads == null ? 0 : ads.size();
    }

    class ExhibitionSubActivityViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView adIcon;
        View root;

        public ExhibitionSubActivityViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            adIcon = itemView.findViewById(R.id.iv_icon);
            root = itemView.findViewById(R.id.root);
        }
    }

}
