/*
 * Draws each hot-sale entry of an array as a main image above two nested grids: big banners in two
 * columns and small banners in four. A tap on the main image goes through ClickUtils to
 * ActivityNavigator. It opens a page by iconType and key_data when jumpUrl is null, otherwise it
 * opens the jumpUrl as an H5 page. The context used for inflating and navigating comes from the
 * first parent passed to onCreateViewHolder.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

public class HotSaleAdapter extends RecyclerView.Adapter<HotSaleAdapter.HotSaleViewHolder> {

    /**
     * Held as given, not copied; a null array counts as zero items.
     */
    private HomeDataBean2.HotSaleList[] hotSaleLists;
    private Context context;

    public HotSaleAdapter(HomeDataBean2.HotSaleList[] list) {
        this.hotSaleLists = list;
    }

    @Override
    @NonNull
    public HotSaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            // Taken from the first parent only; later holders reuse it.
            context = parent.getContext(); // 确保 context 已初始化
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_third_activity, parent, false);
        return new HotSaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotSaleViewHolder holder, int position) {
        HomeDataBean2.HotSaleList item = hotSaleLists[position];
        Glide.with(holder.itemView).load(item.titleImg.imgUrl).into(holder.mainImage);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Only a null jumpUrl leads to navigation by type; any other value, even an empty
                // one, goes to the H5 page.
                if (item.titleImg.jumpUrl == null) {
                    ActivityNavigator.openByType(context, item.titleImg.iconType, item.titleImg.key_data);
                } else {
                    ActivityNavigator.openH5Page(context, item.titleImg.jumpUrl);
                }
            }
        }, holder.mainImage);


        // Each bind creates new layout managers and adapters, so a recycled holder drops the grids
        // of the entry it showed before. With nested scrolling off, the inner grids don't scroll
        // by themselves inside the outer list.
        holder.firstRecycler.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        holder.firstRecycler.setAdapter(new HomeTabAdapter(item.bigBannerImg));
        holder.firstRecycler.setNestedScrollingEnabled(false);

        holder.secondRecycler.setAdapter(new HomeTabItemAdapter(item.smallBannerImg));
        holder.secondRecycler.setLayoutManager(new GridLayoutManager(holder.mainImage.getContext(), 4));
        holder.secondRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return hotSaleLists == null ? 0 : hotSaleLists.length;
    }

    public class HotSaleViewHolder extends RecyclerView.ViewHolder {
        ImageView mainImage;
        RecyclerView firstRecycler;
        RecyclerView secondRecycler;

        public HotSaleViewHolder(View itemView) {
            super(itemView);
            mainImage = itemView.findViewById(R.id.iv_main);
            firstRecycler = itemView.findViewById(R.id.rv_first);
            secondRecycler = itemView.findViewById(R.id.rv_second);
        }
    }

}
