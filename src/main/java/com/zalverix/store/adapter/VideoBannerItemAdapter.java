/*
 * Binds a caller-owned list of video banners to cells built from one layout. Each bind loads the
 * cover with Glide, fills the two text views and attaches a click that routes through
 * ActivityNavigator. The list is kept by reference and never changed here, so the caller must
 * notify the adapter after editing it. The context is taken from the first parent seen and reused
 * by every later click.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;

/**
 * Home video banners in a horizontal row: cover picture, name and subtitle. A tap opens the
 * banner's page, or its target by type when it has none.
 */
public class VideoBannerItemAdapter extends RecyclerView.Adapter<VideoBannerItemAdapter.VideoItemViewHolder> {

    /**
     * Set on the first onCreateViewHolder. Clicks can only fire on bound cells, so it is already
     * set when a click handler runs.
     */
    private Context context;
    private final ArrayList<HomeDataBeanX.VideoBannerList> items;

    public VideoBannerItemAdapter(ArrayList<HomeDataBeanX.VideoBannerList> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new VideoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_home_second_subactivity_x, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoItemViewHolder holder, int position) {
        final HomeDataBeanX.VideoBannerList item = items.get(position);
        Glide.with(holder.image).load(item.imgUrl).into(holder.image);
        holder.title.setText(item.name);
        // A missing subtitle is shown as empty text.
        holder.money.setText(item.sub_title == null ? "" : item.sub_title);
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // A null or empty jumpUrl falls back to navigation by iconType with key_data; any
                // other value opens as a web page.
                if (item.jumpUrl == null || item.jumpUrl.isEmpty()) {
                    ActivityNavigator.openByType(context, item.iconType, item.key_data);
                } else {
                    ActivityNavigator.openH5Page(context, item.jumpUrl);
                }
            }
        }, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before data arrives and
        // onBindViewHolder never reads from it.
        return items == null ? 0 : items.size();
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView money;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_activity);
            title = itemView.findViewById(R.id.tv_title);
            money = itemView.findViewById(R.id.tv_money);
        }
    }
}
