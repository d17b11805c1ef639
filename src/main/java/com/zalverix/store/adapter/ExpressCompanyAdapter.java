/*
 * Shows a selectable list of express company names. Callers hand in data through setData, which
 * replaces the adapter's own list and refreshes every row. A click listener is registered through
 * setOnItemClickListener. Each bound row reports its clickable layout, its position and the
 * company name to that listener. The listener has to be registered before rows are bound, because
 * onBindViewHolder only attaches a handler when one is already present.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.ExpressCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanyAdapter extends RecyclerView.Adapter<ExpressCompanyAdapter.ExpressCompanyViewHolder> {
    private Context context;
    /**
     * The adapter owns this list and it is never null. setData copies entries into it, so later
     * edits to the caller's list are not seen until setData runs again.
     */
    private List<ExpressCompanyBean> expressList = new ArrayList<>();
    private ExchangeAdapter.OnExchangeClickListener onItemClickListener;

    public ExpressCompanyAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return expressList.size();
    }

    /**
     * Clears, then adds all entries, then calls notifyDataSetChanged so every row rebinds. Passing
     * null makes addAll throw NullPointerException after the list has already been cleared.
     */
    public void setData(List<ExpressCompanyBean> arr) {
        this.expressList.clear();
        this.expressList.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public ExpressCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's Context rather than the parent's.
        ExpressCompanyViewHolder holder = new ExpressCompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_order_return, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ExpressCompanyViewHolder holder, final int position) {
        holder.exchangeText.setText(expressList.get(position).expressName);
        // Rows bound while no listener is set get no handler from this bind and stay that way
        // until they are bound again.
        if (onItemClickListener != null) {
            holder.exchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. This stays correct because setData
                    // rebinds all rows whenever the list changes.
                    onItemClickListener.onItemClick(holder.exchangeLayout, position, expressList.get(position).expressName);
                }
            });
        }

    }

    class ExpressCompanyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout exchangeLayout;
        private TextView exchangeText;

        public ExpressCompanyViewHolder(View itemView) {
            super(itemView);
            exchangeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            exchangeText = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
        }
    }

    public void setOnItemClickListener(ExchangeAdapter.OnExchangeClickListener mOnItemClickLitener) {
        this.onItemClickListener = mOnItemClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String exchangeBeanList);
    }
}
