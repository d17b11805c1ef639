/*
 * Shows a home-page block as a single row: a large banner image, a look-more button and a
 * horizontal strip of banners. getItemCount fixes the count at one, so binding only runs for
 * position 0 and reads the first entry of notMainBanners for the large image. The strip gets the
 * whole notMainBanners list through HomeBannerAdapter2. Taps go through ClickUtils' throttled
 * binding.
 */
package com.zalverix.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.talvanex.activity.SuperYouActivity;
import app.utils.ToastUtils;

public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.BlockViewHolder> {

    /**
     * Taken from the first parent seen in onCreateViewHolder and reused by every later bind and
     * click handler; RecyclerView creates a holder before binding it, so it is set by then.
     */
    private Context context;
    private HomeDataBeanX.BlockAllInfoList blockInfo;

    public BlockAdapter(HomeDataBeanX.BlockAllInfoList list) {
        this.blockInfo = list;
    }


    @NonNull
    @Override
    public BlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_list_second_activity, parent, false);

        return new BlockViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull BlockViewHolder holder, int position) {
        // Any failure in the bind is caught and shown as a long toast instead of crashing, such as
        // an empty notMainBanners list making get(0) throw or a null blockInfo.
        try {
            final HomeDataBeanX.BlockBannerX item = blockInfo.notMainBanners.get(position);

            Glide.with(holder.itemView).load(item.imgUrl).into(holder.mainImage);
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    // A banner with no jumpUrl opens by its iconType and key_data; one with a
                    // jumpUrl opens that address as an H5 page.
                    if (item.jumpUrl == null) {
                        ActivityNavigator.openByType(context, item.iconType, item.key_data);
                    } else {
                        ActivityNavigator.openH5Page(context, item.jumpUrl);
                    }

                }
            }, holder.mainImage);
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    Intent intent = new Intent(context, SuperYouActivity.class);
                    context.startActivity(intent);
                }
            }, holder.lookMore);


            // Each bind builds a fresh horizontal layout manager and a new HomeBannerAdapter2 over
            // the same list, so the first banner appears both as the main image and as the strip's
            // first item.
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());

            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.subList.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subList.setLayoutManager(layoutManager);
            holder.subList.setAdapter(new HomeBannerAdapter2(blockInfo.notMainBanners));
        } catch (Exception e) {
            ToastUtils.showLong(context, "");
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, because the banners are spread out by the nested list.
        return 1;
    }

    public class BlockViewHolder extends RecyclerView.ViewHolder {
        ImageView mainImage, lookMore;
        RecyclerView subList;

        public BlockViewHolder(View itemView) {
            super(itemView);
            mainImage = (ImageView) itemView.findViewById(R.id.iv_main);
            lookMore = (ImageView) itemView.findViewById(R.id.look_more);
            subList = (RecyclerView) itemView.findViewById(R.id.rv_subactivity);
        }
    }
}
