/*
 * Lists titles by name and passes row taps to one click listener, with the row layout and
 * position. setTitles replaces the contents with a copy of the given list and redraws. titles is
 * public, so outside code can also read or change it directly, and such changes are not redrawn
 * here.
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
import com.zalverix.store.bean.FMTitleBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class FMTitleAdapter extends RecyclerView.Adapter<FMTitleAdapter.FMTitleViewHolder> {
    public List<FMTitleBean> titles = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public FMTitleAdapter(Context mContext) {
        context = mContext;
    }

    public void setTitles(List<FMTitleBean> arr) {
        titles.clear();
        titles.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public FMTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FMTitleViewHolder holder = new FMTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_incom, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(FMTitleViewHolder holder, int position) {
        holder.incomeText.setText(titles.get(position).name);
        // The handler is attached only if a listener is already set at bind time. Rows bound
        // before setOnItemClickListener have none until they are bound again, and a recycled
        // holder keeps the handler from an earlier bind.
        if (listener != null) {
            holder.incomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time.
                    listener.onItemClick(holder.incomeLayout, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener1) {
        // Unlike the other adapters' setters, this one accepts null, but that does not remove
        // handlers already attached to bound rows.
        this.listener = listener1;
    }

    class FMTitleViewHolder extends RecyclerView.ViewHolder {
        View incomeView;
        RelativeLayout incomeLayout;
        TextView incomeText;

        public FMTitleViewHolder(View itemView) {
            super(itemView);
            incomeView = itemView.findViewById(R.id.v_fm_income);
            incomeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_fm_income);
            incomeText = (TextView) itemView.findViewById(R.id.tv_fm_income);
            AutoUtils.auto(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int positon);
    }
}
