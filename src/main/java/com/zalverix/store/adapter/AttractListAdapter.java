/*
 * Holds the merchant rows in one list that setItems replaces and appendItems extends. Every change
 * redraws the whole list and posts a copy of all rows on the default EventBus, so a subscriber
 * always gets the full current list, not just the page that was loaded. Binding loads the logo
 * through Glide with CircleTransform, shows the name, creation time, price and yfb text, and sets
 * a tap that starts StoreActivity with the row's merchantId when that id is non-empty.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.bean.AttractListBean;
import com.zalverix.store.utils.CircleTransform;
import com.zalverix.store.utils.MoneyFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Merchants the user brought in (investment statistics): logo, name, join time, amount and
 * reward. After each change the whole list is posted on the EventBus, so the screen can switch
 * between the list and its empty view. A tap opens the merchant's store.
 */
public class AttractListAdapter extends RecyclerView.Adapter<AttractListAdapter.AttractViewHolder> {

    /**
     * Used to inflate rows, as Glide's lifecycle owner and to start StoreActivity.
     */
    private final Activity activity;
    /**
     * Owned by the adapter: callers' lists are copied into it, so later changes to those lists
     * only show after another set or append.
     */
    private final ArrayList<AttractListBean.AttractItem> items = new ArrayList<>();

    public AttractListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** First page: replaces the rows. */
    public void setItems(ArrayList<AttractListBean.AttractItem> list) {
        items.clear();
        // A null page still clears, redraws and posts an empty list, so the screen can show its
        // empty view.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        // Posts a new copy rather than items itself, so a subscriber holding it does not see later
        // clears or appends.
        EventBus.getDefault().post(new ArrayList<>(items));
    }

    /** Later pages: appends the rows. */
    public void appendItems(ArrayList<AttractListBean.AttractItem> list) {
        // A null page appends nothing but still redraws and posts the unchanged list.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new ArrayList<>(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AttractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttractViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_attract_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AttractViewHolder holder, int position) {
        final AttractListBean.AttractItem item = items.get(position);
        Glide.with(activity).load(item.merchantLogo)
                .apply(new RequestOptions().transform(new CircleTransform(activity)))
                .into(holder.logoView);
        holder.nameView.setText(item.merchantName);
        holder.timeView.setText(item.createTime);
        // An empty or null price shows the fixed zero text; otherwise the MoneyFormatter result
        // follows the sign and a space.
        holder.priceView.setText(TextUtils.isEmpty(item.price) ? "¥ 0.00" : "¥ " + MoneyFormatter.formatWithCommas(item.price));
        // A null yfb becomes empty text, so a recycled row does not keep the previous row's value.
        holder.yfbView.setText(TextUtils.isEmpty(item.yfb) ? "" : item.yfb);
        // The listener is set again on every bind and captures this row's item, so a recycled view
        // opens the store of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a merchant id ignore the tap.
                if (TextUtils.isEmpty(item.merchantId)) {
                    return;
                }
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", item.merchantId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Looks the row's views up once, so binding does not search the layout again.
     */
    class AttractViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView timeView;
        TextView priceView;
        TextView yfbView;

        AttractViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            yfbView = itemView.findViewById(R.id.tv_yfb);
        }
    }
}
