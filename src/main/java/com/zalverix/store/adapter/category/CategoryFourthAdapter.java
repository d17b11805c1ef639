/*
 * Shows fourth-level categories by fourthName from a private list that updateItems refills, each
 * coloured by its isSelect flag. A tap marks only the tapped entry and refreshes all rows. It then
 * calls the listener with the entry's name and its fifth-level list. The isSelect flags are
 * written on the shared entry objects, so they persist if later updateItems calls pass the same
 * objects.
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
 * Fourth-level categories as a row of tabs. Tapping one marks it as chosen and reports its name
 * with its fifth-level categories (an empty list when it has none).
 */
public class CategoryFourthAdapter extends RecyclerView.Adapter<CategoryFourthAdapter.FourthHolder> {

    private final Activity activity;
    private final OnFourthSelectListener listener;
    private final ArrayList<AppCategoryFourthVo> items = new ArrayList<>();

    public CategoryFourthAdapter(Activity activity, OnFourthSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces the contents; a null list empties the row.
     */
    public void updateItems(ArrayList<AppCategoryFourthVo> list) {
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
    public FourthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FourthHolder(LayoutInflater.from(activity).inflate(R.layout.item_category_fourth, parent, false));
    }

    @Override
    public void onBindViewHolder(final FourthHolder holder, int position) {
        final AppCategoryFourthVo item = items.get(position);
        holder.nameView.setText(item.fourthName);
        holder.nameView.setTextColor(Color.parseColor(item.isSelect ? "#ff5041" : "#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AppCategoryFourthVo vo : items) {
                    // Identity comparison: only the tapped object ends up marked, even if another
                    // entry carries the same name.
                    vo.isSelect = vo == item;
                }
                notifyDataSetChanged();
                if (listener != null) {
                    // A null fifth-level list is replaced by a fresh empty list, so listeners
                    // never receive null. A non-null list is passed as is, the same object the
                    // entry holds.
                    listener.onSelected(item.fourthName, item.appCategoryFifthVo == null
                            ? new ArrayList<AppCategoryFourthVo.AppCategoryFifthVo>() : item.appCategoryFifthVo);
                }
            }
        });
    }

    public interface OnFourthSelectListener {
        void onSelected(String fourthCategoryName, ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> appCategoryFifthVoList);
    }

    class FourthHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        FourthHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
