/*
 * Shows a list of address strings that starts collapsed to its first entry and expands to all of
 * them when any row is tapped. getItemCount reports itemCount rather than the list size, so
 * itemCount alone decides how many rows are drawn. addData appends addresses and collapses the
 * list back to one row. Each row's click handler flips itemCount between 1 and the full size and
 * redraws, and the arrow's checked state mirrors whether the list is expanded.
 */
package com.zalverix.store.adapter.storeactivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.FindAddressBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class StoreAddressAdapter extends RecyclerView.Adapter<StoreAddressAdapter.AddressHolder> {

    private List<String> addresses = new ArrayList<>();

    /**
     * Rows drawn: 1 while collapsed, addresses.size() while expanded.
     */
    private int itemCount;

    private Activity activity;

    public StoreAddressAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends without clearing, so repeated calls grow the list; because itemCount becomes 1, row
     * 0 is read right away and the list needs at least one entry.
     */
    public void addData(List<String> beanList) {
        addresses.addAll(beanList);
        itemCount = 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_store_activity_list,
                parent, false);
        AddressHolder holder = new AddressHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressHolder holder, int position) {
        // The arrow shows only on the first row and only when there is more to reveal; with 3
        // addresses it shows, with 1 it stays hidden.
        holder.arrowView.setVisibility(position == 0 && addresses.size() > 1 ? View.VISIBLE : View.GONE);
        // Checked means expanded, so the arrow's state is rebuilt from itemCount on every bind.
        holder.arrowView.setChecked(itemCount > 1);
        holder.contentText.setText(addresses.get(position));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle between showing only the first address and the whole list
                if (itemCount > 1) {
                    holder.arrowView.setChecked(false);
                    itemCount = 1;
                } else {
                    // Example: with 4 addresses, a tap while collapsed sets itemCount to 4, and
                    // the next tap sets it back to 1.
                    itemCount = addresses.size();
                    holder.arrowView.setChecked(true);
                }
                // A full redraw is needed because the row count itself changes, and every arrow
                // must rebind to the new itemCount.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(AddressClickListener listener) {
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    private StoreAddressAdapter.AddressClickListener clickListener;

    public interface AddressClickListener {
        void onAddressSelected(FindAddressBean findAddressBean);
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView contentText;
        TextView numText;
        CheckedTextView arrowView;

        public AddressHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_sa_main);
            contentText = itemView.findViewById(R.id.tv_sa_content);
            numText = itemView.findViewById(R.id.tv_sa_num);
            arrowView = itemView.findViewById(R.id.ctv_arrow);
            // Runs after the view lookups and applies the autolayout library's size adjustment to
            // the inflated item.
            AutoUtils.autoSize(itemView);
        }
    }
}
