/*
 * Renders a fixed array of home tab icons as tiles and sends each tap either to an H5 page or to a
 * native screen. The context is taken from the parent in onCreateViewHolder, so it is set before
 * any bind or click handler uses it. A null array counts as zero items.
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

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.TabItemViewHolder> {

    /**
     * Kept by reference and never modified by the adapter.
     */
    private final HomeDataBean2.TabItem[] tabItems;
    private Context context;

    public HomeTabAdapter(HomeDataBean2.TabItem[] list) {

        this.tabItems = list;
    }

    @Override
    public @NonNull
    TabItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (context == null) context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_list_home_third_subactivity, parent, false);
        return new TabItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final TabItemViewHolder holder, final int position) {
        final HomeDataBean2.TabItem item = tabItems[position];

        Glide.with(holder.icon).load(item.imgUrl).into(holder.icon);
        // Tiles at odd indexes (1, 3, 5), the second of each pair, hide their right separator
        // line.
        if ((position + 1) % 2 == 0) {
            holder.rightLine.setVisibility(View.GONE);
        }
        if (tabItems.length == 4 && position != 2) {
        }

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Only a null jumpUrl routes by iconType and key_data. Any non-null value, even an
                // empty one, is opened as an H5 page.
                if (item.jumpUrl == null) { // not an H5 page
                    ActivityNavigator.openByType(context, item.iconType, item.key_data);
                } else {
                    ActivityNavigator.openH5Page(context, item.jumpUrl);
                }
            }
        }, holder.itemView);


    }

    @Override
    public int getItemCount() {
        return tabItems == null ? 0 : tabItems.length;
    }

    public class TabItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        View bottomLine;
        View rightLine;

        public TabItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_activity);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            rightLine = itemView.findViewById(R.id.right_line);
        }
    }
}
