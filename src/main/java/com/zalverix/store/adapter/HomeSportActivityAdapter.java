/*
 * Shows every block of the given list except the first. Adapter position p binds items[p + 1], and
 * the count is size minus one, never below zero. Each cell loads the block's main banner with
 * Glide and gives it a throttled click. It then gives its inner horizontal RecyclerView a new
 * BaoKuanAdapter over the block's other banners. The context comes from the first parent seen in
 * onCreateViewHolder and is reused for navigation and the inner layout manager.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;

/**
 * Home hot-sale blocks after the first one (the first is PromotionBannerAdapter's): per block a
 * main banner and a horizontal row of its other banners (BaoKuanAdapter). A tap opens the
 * banner's page or its target by type.
 */
public class HomeSportActivityAdapter extends RecyclerView.Adapter<HomeSportActivityAdapter.SportViewHolder> {

    /**
     * Null until the first onCreateViewHolder; binding and the click actions use it afterwards,
     * which works because a holder is always created before it is bound.
     */
    private Context context;
    /**
     * Held by reference, not copied, and read with the one-block offset.
     */
    private final ArrayList<HomeDataBeanX.BaoKuanObjX> items;

    public HomeSportActivityAdapter(ArrayList<HomeDataBeanX.BaoKuanObjX> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_jiadian_activity_x, parent, false);
        return new SportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportViewHolder holder, int position) {
        // Offset by one: 4 blocks give positions 0 to 2, bound to items 1 to 3.
        final HomeDataBeanX.BaoKuanObjX item = items.get(position + 1);
        // Without a main banner the image load and the click binding are skipped for this cell.
        if (item.mainBanner != null) {
            Glide.with(holder.itemView).load(item.mainBanner.imgUrl).into(holder.mainImage);
            // The throttled binding drops taps that come too close together, so a double tap does
            // not open the target twice.
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    // A banner with no jumpUrl is routed by iconType and key_data; one with a URL
                    // opens as an H5 page.
                    if (item.mainBanner.jumpUrl == null) {
                        ActivityNavigator.openByType(context, item.mainBanner.iconType, item.mainBanner.key_data);
                    } else {
                        ActivityNavigator.openH5Page(context, item.mainBanner.jumpUrl);
                    }
                }
            }, holder.mainImage);
        }
        // A new layout manager and a new inner adapter are set on every bind, replacing what the
        // recycled cell had.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.subRecycler.setLayoutManager(layoutManager);
        // A null banner list becomes an empty one, so BaoKuanAdapter always gets a list.
        holder.subRecycler.setAdapter(new BaoKuanAdapter(item.notMainBanners == null
                ? new ArrayList<HomeDataBeanX.BaoKuanListX>() : item.notMainBanners));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, and a list of zero or one blocks gives 0 rather than a negative
        // count.
        return items == null ? 0 : Math.max(0, items.size() - 1);
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {
        ImageView mainImage;
        RecyclerView subRecycler;

        public SportViewHolder(View itemView) {
            super(itemView);
            mainImage = itemView.findViewById(R.id.iv_main_x);
            subRecycler = itemView.findViewById(R.id.rv_subactivity);
        }
    }
}
