/*
 * Renders one promotion block for the home screen: a large banner image plus a horizontal list of
 * smaller entries. getItemCount is fixed at 1, and binding always reads the first element of the
 * constructor's list, so later elements are never shown. A tap on the banner opens either a web
 * page or a screen chosen by type. The nested entries are handed to HomeDealAdapter. The context
 * comes from the first parent that creates a holder and is reused for navigation, colors and
 * toasts.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import app.utils.ToastUtils;
import androidx.annotation.NonNull;

/**
 * 首页活动banner适配器
 */
public class PromotionBannerAdapter extends RecyclerView.Adapter<PromotionBannerAdapter.PromotionBannerViewHolder> {
    /**
     * Null until onCreateViewHolder runs. Binding depends on it having been set there first.
     */
    private Context context;

    /**
     * Held by reference as passed in, so changes the caller makes to this list show on the next
     * bind.
     */
    private ArrayList<HomeDataBeanX.BaoKuanObjX> items;

    public PromotionBannerAdapter(ArrayList<HomeDataBeanX.BaoKuanObjX> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public PromotionBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();

        View  view = LayoutInflater.from(context).inflate(R.layout.item_list_jiadian_activity_x, parent, false);
        return new PromotionBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionBannerViewHolder holder, int position) {
        try {
            // Always index 0, which matches the fixed count of one row. An empty list throws here,
            // and the catch below handles it.
            final HomeDataBeanX.BaoKuanObjX item = items.get(0);
            Glide.with(holder.itemView)
                    .load(item.mainBanner.imgUrl)
                    .into(holder.subImage);
            // A non-null jumpUrl takes priority and opens a web page. Only when it is null does
            // navigation use iconType and key_data.
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    // 处理点击事件
                    if (item.mainBanner.jumpUrl == null) {
                        ActivityNavigator.openByType(context, item.mainBanner.iconType, item.mainBanner.key_data);
                    } else {
                        ActivityNavigator.openH5Page(context, item.mainBanner.jumpUrl);
                    }
                }
            }, holder.subImage);

            // Each bind sets a new horizontal layout manager and a new adapter on the nested list,
            // replacing the previous ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.subRecycler.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subRecycler.setLayoutManager(layoutManager);
            holder.subRecycler.setAdapter(new HomeDealAdapter(items.get(0).notMainBanners));
        } catch (Exception e) {
            // Any exception while binding, such as an empty list or a null mainBanner, ends here
            // with a toast instead of a crash. The row may be left partly filled.
            ToastUtils.showLong(context, "");
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class PromotionBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView mainImage;
        ImageView subImage;
        RecyclerView subRecycler;
        public PromotionBannerViewHolder(View itemView) {
            super(itemView);

            mainImage = itemView.findViewById(R.id.iv_main);
            subImage = itemView.findViewById(R.id.iv_main_x);
            subRecycler = itemView.findViewById(R.id.rv_subactivity);
        }
    }
}
