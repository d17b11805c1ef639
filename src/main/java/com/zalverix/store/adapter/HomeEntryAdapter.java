/*
 * Shows a fixed array of home entry items as image tiles. Each tile loads its image with Glide. A
 * throttled click either opens a web page from jumpUrl or, when jumpUrl is null, opens a screen
 * chosen by iconType and key_data through ActivityNavigator. The context for navigation is taken
 * from the first parent that creates a holder.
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

public class HomeEntryAdapter extends RecyclerView.Adapter<HomeEntryAdapter.EntryViewHolder> {

    private Context context;
    private HomeDataBean2.TabItem[] items;

    public HomeEntryAdapter(HomeDataBean2.TabItem[] list) {
        this.items = list;
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured once from the parent so the click handlers bound later have it.
        // Clicks therefore depend on onCreateViewHolder having run at least once, which
        // RecyclerView ensures before any bind.
        if (context == null)
            context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_fourth_activity, parent, false);
        return new EntryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        final HomeDataBean2.TabItem item = items[position];
        Glide.with(holder.itemView).load(item.imgUrl).into(holder.imageView);

        // ClickUtils throttles repeated taps on the whole item view, so a quick double tap does
        // not navigate twice.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Only a null jumpUrl selects type-based navigation. An empty string still goes to
                // openH5Page.
                if (item.jumpUrl == null) {
                    ActivityNavigator.openByType(context,item.iconType, item.key_data);
                } else {
                    ActivityNavigator.openH5Page(context, item.jumpUrl);
                }
            }
        }, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero items instead of throwing.
        return items == null ? 0 : items.length;
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RecyclerView firstRecycler;
        RecyclerView secondRecycler;

        public EntryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_main);
            firstRecycler = (RecyclerView) itemView.findViewById(R.id.rv_first);
            secondRecycler = (RecyclerView) itemView.findViewById(R.id.rv_second);
        }
    }
}
