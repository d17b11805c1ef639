/*
 * Shows fifth-level category names from a private list that updateItems refills, each drawn in one
 * of two colours by its isSelect flag. A tap rewrites isSelect across the whole list so the tapped
 * entry is the only one marked, redraws every row, and then reports the entry to the listener. The
 * flags live on the entry objects themselves, and those objects are shared with the list passed to
 * updateItems.
 */
package com.zalverix.store.adapter.category;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.AppCategoryFourthVo;

import java.util.ArrayList;

/**
 * Fifth-level categories of the chosen fourth-level one, as a grid of names. Tapping one marks it
 * and reports it.
 */
public class CategoryFifthAdapter extends RecyclerView.Adapter<CategoryFifthAdapter.FifthHolder> {

    private final Activity activity;
    private final OnFifthSelectListener listener;
    private final ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> items = new ArrayList<>();

    public CategoryFifthAdapter(Activity activity, OnFifthSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces the contents; a null list empties the grid.
     */
    public void updateItems(ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FifthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FifthHolder(LayoutInflater.from(activity).inflate(R.layout.item_category_fifth, parent, false));
    }

    @Override
    public void onBindViewHolder(final FifthHolder holder, int position) {
        final AppCategoryFourthVo.AppCategoryFifthVo item = items.get(position);
        holder.nameView.setText(item.name);
        // Colour follows the flag alone, so a selection already set on the beans before
        // updateItems shows without any tap.
        holder.nameView.setTextColor(Color.parseColor(item.isSelect ? "#ff5041" : "#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AppCategoryFourthVo.AppCategoryFifthVo vo : items) {
                    // Compares by identity, so after a tap exactly one entry is marked even if two
                    // entries hold equal data. E.g. tapping the third of four entries leaves the
                    // flags false, false, true, false.
                    vo.isSelect = vo == item;
                }
                // A full refresh is needed because the previously marked row, which can be
                // anywhere in the list, must lose its colour too.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelected(item);
                }
            }
        });
    }

    public interface OnFifthSelectListener {
        void onSelected(AppCategoryFourthVo.AppCategoryFifthVo category);
    }

    class FifthHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        FifthHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
