/*
 * Wraps a horizontal list of video banners as a single row of an outer RecyclerView. getItemCount
 * is always 1. Binding that row gives its nested RecyclerView a horizontal LinearLayoutManager and
 * a new VideoBannerItemAdapter over the whole videoBanners list.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;

public class HomeVideoBannerAdapter extends RecyclerView.Adapter<HomeVideoBannerAdapter.VideoBannerViewHolder> {

    private HomeDataBeanX.HomeVideoObj videoObj;
    private Context context;

    public HomeVideoBannerAdapter(HomeDataBeanX.HomeVideoObj list) {

        this.videoObj = list;
    }

    @Override
    public
    @NonNull
    VideoBannerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (context == null) context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_list_second_activity_x, parent, false);
        return new VideoBannerViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final VideoBannerViewHolder holder, final int position) {
        try {
            // Reading the item throws when videoObj or videoBanners is null or the list is empty.
            // The catch below then leaves the nested list without an adapter.
            HomeDataBeanX.VideoBannerList item = videoObj.videoBanners.get(position);
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Uses the parent's context cached in onCreateViewHolder, which runs before the first
            // bind.
            holder.bannerList.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.bannerList.setLayoutManager(layoutManager);
            // A new layout manager and adapter are created on every bind, so rebinding rebuilds
            // the nested list.
            holder.bannerList.setAdapter(new VideoBannerItemAdapter(videoObj.videoBanners));
        } catch (Exception exception) {

        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class VideoBannerViewHolder extends RecyclerView.ViewHolder {

        RecyclerView bannerList;

        public VideoBannerViewHolder(View itemView) {
            super(itemView);
            bannerList = (RecyclerView) itemView.findViewById(R.id.rv_subactivity);
        }
    }
}
