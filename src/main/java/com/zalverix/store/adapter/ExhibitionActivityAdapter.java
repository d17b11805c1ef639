/*
 * Renders exhibition sections, each made of a title row above a nested two-column grid of that
 * section's ads. The title row shows banner.name and the banner image, and a tap opens
 * banner.jumpUrl. The grid cells are handled by ExhibitionSubActivityAdapter. The item view's
 * Context is cast to MyBaseActivity on every bind, so the list has to be hosted in such an
 * activity, which also serves as the grid layout manager's Context.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.utils.LayoutUtils;

import java.util.List;

public class ExhibitionActivityAdapter extends RecyclerView.Adapter<ExhibitionActivityAdapter.ExhibitionActivityViewHolder> {

    private final List<ExhibitionActivityBean> items;

    public ExhibitionActivityAdapter(List<ExhibitionActivityBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ExhibitionActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_exhibition_activity);
        return new ExhibitionActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibitionActivityViewHolder holder, int position) {
        ExhibitionActivityBean item = items.get(position);

        holder.titleView.setText(item.banner.name);
        Glide.with(holder.titleImage).load(item.banner.contentUrl).into(holder.titleImage);

        // The cast throws ClassCastException when the view's Context is not a MyBaseActivity. The
        // same activity object is captured by the click handler below.
        MyBaseActivity activity = (MyBaseActivity) holder.titleLayout.getContext();
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openH5Url(item.banner.jumpUrl);
            }
        });

        // A fresh adapter and GridLayoutManager are made on every bind, so a recycled holder's
        // inner grid is fully replaced with this section's item.list. Nested scrolling is turned
        // off so the grid does not scroll on its own and the outer list takes the gesture.
        holder.bannerRecyclerView.setAdapter(new ExhibitionSubActivityAdapter(item.list));
        holder.bannerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.bannerRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        // A null list reports zero sections.
        return items == null ? 0 : items.size();
    }

    class ExhibitionActivityViewHolder extends RecyclerView.ViewHolder {

        RecyclerView bannerRecyclerView;
        TextView titleView;
        ImageView titleImage;
        View titleLayout;

        public ExhibitionActivityViewHolder(View itemView) {
            super(itemView);
            bannerRecyclerView = itemView.findViewById(R.id.rv_banner);
            titleView = itemView.findViewById(R.id.tv_title);
            titleImage = itemView.findViewById(R.id.iv_title);
            titleLayout = itemView.findViewById(R.id.layout_title);
        }

    }
}
