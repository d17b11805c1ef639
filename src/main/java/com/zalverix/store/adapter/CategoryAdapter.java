/*
 * Shows category tab names and marks the one at currentIndex as activated. A tap posts a
 * CategorySelectedEvent with the row's position to the default EventBus instead of calling a
 * listener, so the subscribers decide what a selection does. setCurrentIndex only stores the new
 * index, and rows show the change the next time they are bound.
 */
package com.zalverix.store.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.utils.LayoutUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /**
     * The caller's list is kept as given, without copying. A null list counts as zero items.
     */
    private final List<HomeDataBean.TabItem> tabs;
    private int currentIndex;

    public CategoryAdapter(List<HomeDataBean.TabItem> list, int currentItem) {
        this.tabs = list;
        this.currentIndex = currentItem;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutUtils.inflateLayoutFromView(parent, R.layout.item_list_grid_categories));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, final int position) {
        final HomeDataBean.TabItem item = tabs.get(position);
        holder.nameText.setText(item.name);
        // Setting the flag on every bind, false included, clears the mark from recycled rows that
        // were showing the old current tab.
        holder.nameText.setActivated(position == currentIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CategorySelectedEvent(position));
            }
        });
        // Giving the name view its own listener makes it handle its own taps, so it posts the same
        // event itself; each tap posts one event wherever it lands in the row.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CategorySelectedEvent(position));
                Log.e("adapter","category selected");
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Does not notify the adapter, so the caller must refresh the rows for the new mark to appear.
     */
    public void setCurrentIndex(int currentItem) {
        currentIndex = currentItem;
    }

    /**
     * Carries only the tapped position. Receivers must look it up in their own tab list.
     */
    public static class CategorySelectedEvent {
        public final int position;

        CategorySelectedEvent(int position) {
            this.position = position;
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public CategoryHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_category);
        }
    }
}
