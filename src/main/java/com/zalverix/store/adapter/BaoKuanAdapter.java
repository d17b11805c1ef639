/*
 * Binds a list of HomeDataBeanX.BaoKuanListX entries into a row of cards. onCreateViewHolder
 * inflates the item layout and keeps the parent's Context the first time it runs. onBindViewHolder
 * then fills the image and texts, sets the margins and wires a throttled click. Tapping a card
 * opens its jumpUrl as an H5 page when one is set, otherwise it navigates by iconType and
 * key_data. The stored Context is shared by inflation, dpToPx and the click handlers, so those
 * rely on onCreateViewHolder having run first.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.view.ToastUtil;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import app.utils.ToastUtils;

/**
 * 爆款活动适配器
 */

public class BaoKuanAdapter extends RecyclerView.Adapter<BaoKuanAdapter.BaoKuanViewHolder> {

    /**
     * Set lazily from the first parent seen in onCreateViewHolder and reused afterwards for
     * inflation, navigation and density lookups.
     */
    private Context context;
    private final ArrayList<HomeDataBeanX.BaoKuanListX> baoKuanList;

    public BaoKuanAdapter(ArrayList<HomeDataBeanX.BaoKuanListX> baoKuanList) {
        this.baoKuanList = baoKuanList;
    }

    @NonNull
    @Override
    public BaoKuanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_home_sport_subactivity_x, parent, false);
        return new BaoKuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaoKuanViewHolder holder, int position) {
        // Any exception while binding is caught and reported with a long toast rather than
        // crashing the list, for example an index past the list or layout params of another type.
        try {
            final HomeDataBeanX.BaoKuanListX item = baoKuanList.get(position);
            Glide.with(holder.activityImage).load(item.imgUrl).into(holder.activityImage);
            holder.moneyText.setText("" + item.sub_title + "");
            holder.ticketText.setText(item.key_data);
            holder.titleText.setText(item.name);
            ToastUtil.setTextBold(holder.moneyText, true);
            //统一处理
            ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                @Override
                public void invoke(View view) {
                    if (item.jumpUrl == null) {
                        ActivityNavigator.openByType(context, item.iconType, item.key_data);
                    } else {
                        ActivityNavigator.openH5Page(context, item.jumpUrl);
                    }
                }
            }, holder.itemView);

            // The cast needs rootLayout's parent to be a LinearLayout. The first card gets a 10dp
            // left margin against 4dp for the others, so the row starts inset, and every card
            // keeps 4dp on its right.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();

            if (position == 0) {
                params.setMargins(dpToPx(10), 0, dpToPx(4), 0);
            } else {
                params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            }
            holder.rootLayout.setLayoutParams(params);
        } catch (Exception e) {
            ToastUtils.showLong(context, "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be created before data arrives.
        return baoKuanList == null ? 0 : baoKuanList.size();
    }

    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, half away from zero: at density 2.75, 10dp gives 27.5 + 0.5
        // = 28.0, so 28 px, and 4dp gives 11.0 + 0.5, so 11 px.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public class BaoKuanViewHolder extends RecyclerView.ViewHolder {

        ImageView activityImage;
        TextView moneyText;
        TextView ticketText;
        TextView titleText;
        LinearLayout rootLayout;

        public BaoKuanViewHolder(View itemView) {
            super(itemView);
            activityImage = itemView.findViewById(R.id.iv_activity);
            moneyText = itemView.findViewById(R.id.tv_money);
            ticketText = itemView.findViewById(R.id.tv_ticket);
            titleText = itemView.findViewById(R.id.tv_title);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

    }
}
