/*
 * Lists activity titles as plain text rows, one per string, with no click handling. addData
 * appends to the rows already shown rather than replacing them, so calling it twice with the same
 * page shows each title twice.
 */
package com.zalverix.store.adapter.store;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's discount activities, one title per row (e.g. "满100减10").
 */
public class StoreActivityListAdapter extends RecyclerView.Adapter<StoreActivityListAdapter.TitleHolder> {

    private final Activity activity;
    private final List<String> titles = new ArrayList<>();

    public StoreActivityListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends; a null list adds nothing but still refreshes. Nothing here clears the list, so it
     * only grows for the adapter's lifetime.
     */
    public void addData(List<String> list) {
        if (list != null) {
            titles.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_activity_title, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // Every row has the same type, so the position maps straight to the title index.
        holder.titleView.setText(titles.get(position));
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
