/*
 * Shows a list of title strings, one text row each, inflated through the activity. replaceTitles
 * swaps in a new list and redraws, and onBindViewHolder sets each row's text from the string at
 * that position.
 */
package com.zalverix.store.adapter.discount;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class DiscountTitleAdapter extends RecyclerView.Adapter<DiscountTitleAdapter.DiscountTitleViewHolder> {

    private List<String> titles = new ArrayList<>();
    private Activity activity;

    public DiscountTitleAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * arr must be non-null. Its elements are copied into titles, so later changes to arr do not
     * reach the adapter until it is passed in again.
     */
    public void replaceTitles(List<String> arr) {
        titles.clear();
        titles.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public DiscountTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiscountTitleViewHolder holder = new DiscountTitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_discount_title, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscountTitleViewHolder holder, final int position) {
        holder.titleView.setText(titles.get(position));
    }

    class DiscountTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public DiscountTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title2);
            // Adapts the row's dimensions through AutoUtils once, when the holder is created.
            AutoUtils.auto(itemView);
        }
    }

    private DiscountTitleClickListener listener;


    public interface DiscountTitleClickListener {
        void onItemClick(View v, int t);
    }

    public void setOnItemClickListener(DiscountTitleClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }
}
