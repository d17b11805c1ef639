/*
 * Shows a fixed row of three message tabs, for customer service, notifications and logistics, each
 * with a title, an icon and an unread badge that is hidden on bind. The position indexes both
 * arrays and also selects the click action. Position 1 opens NotificationActivity, position 2
 * opens LogisticsActivity, and any other position reads a stored customer-service account id and
 * posts it on the default EventBus as a ShowContactServiceEvent.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.fragment.messagecenter.LogisticsActivity;
import com.zalverix.store.fragment.messagecenter.NotificationActivity;
import com.zalverix.store.utils.LayoutUtils;
import app.utils.PrefsUtils;
import org.greenrobot.eventbus.EventBus;

public class MessageTabAdapter extends RecyclerView.Adapter<MessageTabAdapter.TabViewHolder> {

    /**
     * tabTitles and tabIcons are matched by index and must keep the same length and order.
     * getItemCount uses only tabTitles.length.
     */
    private String[] tabTitles = {"客服", "通知", "物流"};
    private int[] tabIcons = {R.drawable.ic_contact_service,
            R.drawable.ic_notification,
            R.drawable.ic_logistics_green
    };

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayoutFromView(parent, R.layout.item_tab_message);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TabViewHolder holder, final int position) {
        holder.titleView.setText(tabTitles[position]);
        // The unread count view is always set to GONE here.
        holder.unreadCountView.setVisibility(View.GONE);
        holder.iconView.setImageResource(tabIcons[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. This holds because the tab list never
                // changes.
                if (position == 1) {
                    // The item's context must be a MyBaseActivity, or the cast throws on click.
                    MyBaseActivity activity = (MyBaseActivity) holder.iconView.getContext();
                    activity.openActivity(NotificationActivity.class);
                } else if (position == 2) {
                    MyBaseActivity activity = (MyBaseActivity) holder.iconView.getContext();
                    activity.openActivity(LogisticsActivity.class);
                } else {
                    // The id comes from PrefsUtils.getEncryptedString and is passed on unchanged
                    // inside the event. Any subscriber on the default EventBus receives it.
                    String kefu_id = PrefsUtils.getEncryptedString("jumpPageData", "kefuAccount_im");
                    EventBus.getDefault()
                            .post(new RecentContactsFragment.ShowContactServiceEvent(kefu_id));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView unreadCountView;
        ImageView iconView;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imageView);
            unreadCountView = itemView.findViewById(R.id.unread_msg_number);
        }
    }
}
