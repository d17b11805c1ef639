/*
 * Binds each home block: one main banner image plus up to four sub banners shown in a two-column
 * grid through HomeSubBannerAdapter. bindItem loads the main image with Glide and, when a jump URL
 * exists, opens it through the host MyBaseActivity on tap. It gathers the non-null corner banners
 * in a fixed order and sets a new layout manager and adapter on the inner list on every bind. A
 * one-shot global layout listener adds the grid spacing decoration once per holder, tracked by
 * bannerLaidOut.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.utils.LayoutUtils;
import com.zalverix.store.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder> {

    /**
     * Held by reference; getItemCount treats null as empty.
     */
    private final List<HomeDataBean.BlockAllInfoListItem> blockItems;

    public HomeBannerAdapter(List<HomeDataBean.BlockAllInfoListItem> blockAllInfoList) {
        this.blockItems = blockAllInfoList;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_home_banners);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BannerViewHolder holder, int position) {
        HomeDataBean.BlockAllInfoListItem item = blockItems.get(position);
        bindItem(holder, item);
    }

    /**
     * 绑定视图
     *
     * @param holder 视图
     * @param item   数据
     */
    private void bindItem(final BannerViewHolder holder, final
    HomeDataBean.BlockAllInfoListItem item) {
        // Clears any listener from the previous block first, so a block without a main banner jump
        // URL is not left with a stale click target.
        holder.mainBannerImage.setOnClickListener(null);
        if (item.main_banner != null && item.main_banner.imgUrl != null) {
            Glide.with(holder.mainBannerImage)
                    .load(item.main_banner.imgUrl)
                    .into(holder.mainBannerImage);
            if (item.main_banner.jumpUrl != null) {
                holder.mainBannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image view's context must be a MyBaseActivity, or this cast throws
                        // on click.
                        MyBaseActivity activity = (MyBaseActivity) holder.mainBannerImage.getContext();
                        activity.openH5Url(item.main_banner.jumpUrl);
                    }
                });
            }
        }

        // The order left top, right top, left bottom, right bottom fills the two-column grid row
        // by row. A missing banner shifts later ones forward: without right_top_banner,
        // left_bottom_banner takes the top-right cell.
        List<HomeDataBean.MainBanner> banners = new ArrayList<>();
        if (item.left_top_banner != null) {
            banners.add(item.left_top_banner);
        }
        if (item.right_top_banner != null) {
            banners.add(item.right_top_banner);
        }
        if (item.left_bottom_banner != null) {
            banners.add(item.left_bottom_banner);
        }
        if (item.right_bottom_banner != null) {
            banners.add(item.right_bottom_banner);
        }
        // A new GridLayoutManager and HomeSubBannerAdapter replace the previous ones each time the
        // holder binds.
        holder.subBannerList.setLayoutManager(
                new GridLayoutManager(holder.subBannerList.getContext(), 2));
        holder.subBannerList.setAdapter(new HomeSubBannerAdapter(banners));
        // This listener runs on the next global layout and then removes itself. bannerLaidOut makes sure the spacing
        // decoration is passed in only once per holder.
        holder.subBannerList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself before anything else, so it runs only once per
                        // registration, even though bindItem registers a new listener on every
                        // bind.
                        holder.subBannerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (!holder.bannerLaidOut) {
                            holder.subBannerList.addItemDecoration(new GridSpacingItemDecoration(2));
                            holder.bannerLaidOut = true;
                        }
                    }
                });
        // Turns off nested scrolling, so the inner grid does not take part in the outer list's
        // scrolling.
        holder.subBannerList.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return blockItems == null ? 0 : blockItems.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * False for a new holder and set to true once the spacing decoration is added. It lasts
         * for the holder's lifetime, so rebinding never stacks extra decorations.
         */
        boolean bannerLaidOut;
        RecyclerView subBannerList;
        ImageView mainBannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            subBannerList = (RecyclerView) itemView.findViewById(R.id.rv_banner);
            mainBannerImage = (ImageView) itemView.findViewById(R.id.iv_grid_banner_1);
        }
    }

}
