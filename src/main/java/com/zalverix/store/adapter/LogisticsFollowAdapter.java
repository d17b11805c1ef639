/*
 * Lists the tracking entries of one shipment, each showing its text and time. setLogistics
 * replaces the list and refreshes it. The row at position 0 uses its own text color and the first
 * of two layouts inside the row. Every later row uses a second, shared color and the other layout.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.WuliuBean;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class LogisticsFollowAdapter extends RecyclerView.Adapter<LogisticsFollowAdapter.LogisticsFollowHolder> {

    /**
     * The adapter's own copy, filled by setLogistics with clear and addAll. A null list throws
     * after the clear.
     */
    private List<WuliuBean.WuliuChildBean> logistics = new ArrayList<>();
    private Context context;

    public LogisticsFollowAdapter(Context context) {
        this.context = context;
    }

    public void setLogistics(List<WuliuBean.WuliuChildBean> list) {
        logistics.clear();
        logistics.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LogisticsFollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogisticsFollowHolder holder = new LogisticsFollowHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_logistics_follow, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(LogisticsFollowHolder holder, int position) {
        WuliuBean.WuliuChildBean bean = logistics.get(position);
        holder.contentText.setText(bean.context);
        holder.timeText.setText(bean.time);
        // Both branches set both colors and both visibilities because a holder can be reused
        // between positions. A holder first bound at 0 and later bound at 3 must switch its color
        // and layout back.
        if (position == 0) {
            holder.contentText.setTextColor(Color.parseColor("#eb4f21"));
            holder.timeText.setTextColor(Color.parseColor("#eb4f21"));
            holder.firstRoot.setVisibility(View.VISIBLE);
            holder.secondRoot.setVisibility(View.GONE);
        } else {
            holder.contentText.setTextColor(Color.parseColor("#999999"));
            holder.timeText.setTextColor(Color.parseColor("#999999"));
            holder.secondRoot.setVisibility(View.VISIBLE);
            holder.firstRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return logistics.size();
    }

    /**
     * lltRoot1 and lltRoot2 are two alternative parts of the row; binding always leaves exactly
     * one of them visible.
     */
    public class LogisticsFollowHolder extends RecyclerView.ViewHolder {

        LinearLayout firstRoot;
        LinearLayout secondRoot;
        TextView timeText;
        TextView contentText;

        public LogisticsFollowHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tvContent);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            firstRoot = (LinearLayout) itemView.findViewById(R.id.lltRoot1);
            secondRoot = (LinearLayout) itemView.findViewById(R.id.lltRoot2);

            AutoUtils.auto(itemView);
        }
    }
}
