/*
 * Renders a single-choice list of ExchangeContentBean titles and marks the chosen row by
 * activating its icon. setItemsAndSelect replaces the whole list and the selected index together
 * and then refreshes, so the highlight always follows the index given there. The adapter never
 * changes selectedPosition itself when a row is tapped. Row taps go to the registered listener
 * with the icon, position and title, and the caller reacts, for instance by calling
 * setItemsAndSelect again with a new index.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.ExchangeContentBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ExchangeViewHolder>{

    private List<ExchangeContentBean> items = new ArrayList<>();

    private OnExchangeClickListener listener;

    /**
     * Index of the highlighted row. It defaults to 0, so the first row shows as selected until an
     * index is set, and an index outside the list highlights no row.
     */
    private int selectedPosition = 0;

    private Context context;
    public ExchangeAdapter (Context mContext){
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies arr into the adapter's own list, so later changes to arr are not seen until this
     * method is called again.
     */
    public void setItemsAndSelect(List<ExchangeContentBean> arr, int currentPosition) {
        this.selectedPosition = currentPosition;
        items.clear();
        items.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public ExchangeAdapter.ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExchangeAdapter.ExchangeViewHolder holder = new ExchangeAdapter.ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_exchange, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ExchangeAdapter.ExchangeViewHolder holder, int position) {
        holder.text.setText(items.get(position).title);
        // Both branches are needed because a recycled holder keeps the activated state of the row
        // it showed before; setActivated switches the icon's activated drawable state.
        if (selectedPosition == position) {
            holder.icon.setActivated(true);
        } else {
            holder.icon.setActivated(false);
        }
        // The handler is attached only when a listener exists at bind time.
        if(listener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  listener.onItemClick(holder.icon,position,items.get(position).title);
                }
            });
        }
    }

    public void setOnItemClickListener(OnExchangeClickListener mOnItemClickLitener) {
        this.listener = mOnItemClickLitener;
    }

    public interface OnExchangeClickListener {
        void onItemClick(View view, int position,String selectedItem);
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout root;
        private TextView text;
        private ImageView icon;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            text = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
            icon = (ImageView) itemView.findViewById(R.id.btn_dia_exchange);
        }
    }
}
