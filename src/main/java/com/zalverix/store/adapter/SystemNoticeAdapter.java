/*
 * Lists system notices, showing each one's title, digest, creation time and an icon loaded with
 * Glide as the ImageView's background. setNotices copies the given list and refreshes every row.
 * Each holder keeps its pending Glide target, so a rebind clears the previous load before starting
 * a new one. Tapping a row calls ActivityNavigator.openByType with type 1 and the notice's
 * clickUrl.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.SystemNoiceModleBean;
import com.zalverix.store.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.NoticeViewHolder> {

    private Activity activity;
    /**
     * Owned by the adapter and filled only by copying in setNotices.
     */
    private List<SystemNoiceModleBean> notices = new ArrayList<>();

    public SystemNoticeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen. A null argument
     * makes addAll throw after the old notices are already cleared.
     */
    public void setNotices(List<SystemNoiceModleBean> noices) {
        notices.clear();
        notices.addAll(noices);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder holder = new NoticeViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_system_announcement, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final NoticeViewHolder holder, int position) {

        final SystemNoiceModleBean bean = notices.get(position);
        holder.titleText.setText(bean.title);
        holder.digestText.setText(bean.digest);
        // Clearing the previous target stops an earlier row's icon from arriving late and landing
        // on this recycled holder.
        if (holder.iconTarget != null) {
            Glide.with(activity).clear(holder.iconTarget);
        }
        // Resets the background so the old icon is not shown while the new one loads, or if it
        // never arrives.
        holder.iconView.setBackground(null);
        // into(Target) returns the same target it is given, and it is saved here so the next bind
        // can clear it.
        holder.iconTarget = Glide.with(activity).load(bean.icon)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(final Drawable resource,
                                  Transition<? super Drawable> transition) {
                        // Activity.runOnUiThread runs the Runnable at once when already on the UI
                        // thread, and posts it otherwise.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.iconView.setBackground(resource);
                            }
                        });

                    }
                });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at bind time, so the tap uses the notice this row currently
                // shows.
                ActivityNavigator.openByType(activity, 1, bean.clickUrl);
            }
        });
        holder.timeText.setText(bean.createTime);
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView digestText;
        TextView timeText;
        ImageView iconView;
        LinearLayout container;
        /**
         * Null until the holder's first bind, then the target of its latest icon load.
         */
        SimpleTarget<Drawable> iconTarget;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lltLogisticsInfo);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            digestText = (TextView) itemView.findViewById(R.id.tv_digest);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            AutoUtils.autoSize(itemView);
        }
    }
}
