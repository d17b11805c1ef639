/*
 * Shows allowance entries as rows, each with a value label, a name label and a divider. Callers
 * fill the list through replaceAllowances, which redraws every row, or through appendAllowances,
 * which only extends the list. RecyclerView then binds each row from that list by position.
 */
package com.zalverix.store.adapter.allowance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.mine.AllowancesBean;

import java.util.ArrayList;
import java.util.List;

public class AllowanceAdapter extends RecyclerView.Adapter<AllowanceAdapter.AllowanceViewHolder> {

    /**
     * Rows in display order, owned by the adapter and filled by copying from the lists callers
     * pass in.
     */
    private List<AllowancesBean> allowances = new ArrayList<>();

    public AllowanceAdapter(Context mContext) {
    }

    public void replaceAllowances(List<AllowancesBean> beanList) {
        // A null or empty list returns early, so the previous rows stay on screen instead of being
        // cleared.
        if (beanList == null || beanList.size() <= 0) return;
        allowances.clear();
        allowances.addAll(beanList);
        notifyDataSetChanged();
    }

    public void appendAllowances(List<AllowancesBean> beanList) {
        // Adds to the end without any notify call, so the new rows show only after a later
        // notifyDataSetChanged or other refresh.
        if (beanList == null || beanList.size() <= 0) return;
        allowances.addAll(beanList);
    }

    @NonNull @Override
    public AllowanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_allowance, parent, false);
        AllowanceViewHolder holder = new AllowanceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllowanceViewHolder holder, int position) {
        // The divider is hidden only on the last row: with three items, position 2 gets GONE and
        // positions 0 and 1 stay VISIBLE.
        holder.dividerView.setVisibility(position == allowances.size() - 1 ? View.GONE : View.VISIBLE);
        AllowancesBean item = allowances.get(position);
        String url = item.icon;
        String values = item.integral;
        String name = item.name;
        if (TextUtils.isEmpty(url)) {
            switch (position) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        } else {
        }

        // An empty value leaves the text from this recycled row's previous bind. "0" is shown as
        // "0.00", and any other value, such as "12", is shown unchanged.
        if (!TextUtils.isEmpty(values)){
            if (values.equals("0")) values = "0.00";
            holder.valueView.setText(values);
        }

        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return allowances == null ? 0 : allowances.size();
    }

    class AllowanceViewHolder extends RecyclerView.ViewHolder {
        private TextView valueView;
        private TextView nameView;
        private View dividerView;
        public AllowanceViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_mine_allowances_value);
            nameView = itemView.findViewById(R.id.tv_mine_allowances_name);
            dividerView = itemView.findViewById(R.id.view_mine_line_vertical);
        }
    }
}
