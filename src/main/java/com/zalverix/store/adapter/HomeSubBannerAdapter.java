/*
 * Lays out home sub-banners as cells, treating even positions as one column for divider purposes.
 * The title, subtitle or image is hidden when its field is null. A tap opens the banner's jumpUrl,
 * and the tap is wired only when that field exists. Each view's visibility and the click listener
 * are set on every bind, so recycled holders never keep a previous banner's state.
 */
package com.zalverix.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.bean.HomeDataBean;

import java.util.List;

public class HomeSubBannerAdapter extends RecyclerView.Adapter<HomeSubBannerAdapter.HomeSubBannerViewHolder> {

    private final List<HomeDataBean.MainBanner> banners;

    public HomeSubBannerAdapter(List<HomeDataBean.MainBanner> banners) {
        this.banners = banners;
    }

    @NonNull
    @Override
    public HomeSubBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_home_sub_banner, parent, false);
        return new HomeSubBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeSubBannerViewHolder holder, int position) {
        final HomeDataBean.MainBanner item = banners.get(position);

        if (item.name != null) {
            holder.titleText.setText(item.name);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (item.sub_title != null) {
            holder.subTitleText.setText(item.sub_title);
            holder.subTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subTitleText.setVisibility(View.GONE);
        }

        // Both lines are reset first and then hidden by rule. Even positions lose the left line,
        // the last two positions lose the bottom line, and position 1 also loses its left line.
        // With 5 items: position 0 has left gone; 1 has left gone; 2 has left gone; 3 has left
        // shown and bottom gone; 4 has both gone.
        holder.leftLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.VISIBLE);
        if (position % 2 == 0) {
            holder.leftLine.setVisibility(View.GONE);
        }
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (position == 1) {
            holder.leftLine.setVisibility(View.GONE);
        }

        if (item.imgUrl != null) {
            Glide.with(holder.goodsImage).load(item.imgUrl).into(holder.goodsImage);
            holder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImage.setVisibility(View.GONE);
        }

        // The listener is cleared when there is no jumpUrl, so a recycled view cannot open the
        // previous banner's link.
        if (item.jumpUrl != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is resolved at tap time from the image's Context, which must be
                    // a MyBaseActivity.
                    MyBaseActivity activity = (MyBaseActivity) holder.goodsImage.getContext();
                    activity.openH5Url(item.jumpUrl);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    public class HomeSubBannerViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView titleText, subTitleText;
        View leftLine, bottomLine;

        public HomeSubBannerViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods1);
            titleText = itemView.findViewById(R.id.tv_title);
            subTitleText = itemView.findViewById(R.id.tv_sub_title);
            leftLine = itemView.findViewById(R.id.left_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

    }
}
