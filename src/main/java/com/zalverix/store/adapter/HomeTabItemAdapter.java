/*
 * Shows an array of home tab images. A tap opens a web page when the item has a jumpUrl, and
 * otherwise a screen chosen by its iconType and key_data. Taps go through ClickUtils' throttled
 * binding, and the last item hides its right divider line.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean2;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

public class HomeTabItemAdapter extends RecyclerView.Adapter<HomeTabItemAdapter.TabItemViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero items.
     */
    private final HomeDataBean2.TabItem[] tabItems;
    private Context context;

    public HomeTabItemAdapter(HomeDataBean2.TabItem[] list) {
        tabItems = list;
    }

    @NonNull
    @Override
    public TabItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_home_third_subactivity_small, parent, false);
        return new TabItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabItemViewHolder holder, int position) {
        HomeDataBean2.TabItem item = tabItems[position];
        // 图片
        Glide.with(holder.icon)
                .load(item.imgUrl)
                .into(holder.icon);
        // Taken from the bound view so the click handler has a Context for navigation; it is
        // overwritten on every bind.
        context = holder.icon.getContext();

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View v) {

                // Only a null jumpUrl selects navigation by type; an empty but non-null jumpUrl
                // still goes to openH5Page.
                if (item.jumpUrl == null) {
                    ActivityNavigator.openByType(context, item.iconType, item.key_data);
                } else {
                    ActivityNavigator.openH5Page(context, item.jumpUrl);
                }

            }
        }, holder.itemView);

        // With four items, only position 3 hides its right line, leaving no divider after the
        // final image.
        if (position == tabItems.length - 1) {
            holder.rightLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tabItems == null ? 0 : tabItems.length;
    }

    /**
     * Caches the image view and the right divider line that onBindViewHolder updates.
     */
    public class TabItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View rightLine;

        public TabItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_activity);
            rightLine = itemView.findViewById(R.id.right_line);
        }
    }
}
