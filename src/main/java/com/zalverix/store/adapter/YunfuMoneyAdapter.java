/*
 * Lists money records, each showing a title, a creation time, a signed amount and the balance
 * after it. Records sit in an internal list that replaceRecords resets and appendRecords extends.
 * The amount's sign picks its prefix and colour.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class YunfuMoneyAdapter extends RecyclerView.Adapter<YunfuMoneyAdapter.RecordViewHolder> {

    /**
     * Owned by the adapter; incoming lists are copied into it, never kept by reference.
     */
    private List<YFMoneyListBean.Record> records = new ArrayList<>();

    private Context context;

    public YunfuMoneyAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Clears and refills without notifying, so the caller must call notifyDataSetChanged
     * afterwards for the change to show.
     */
    public void replaceRecords(List<YFMoneyListBean.Record> beanList) {
        records.clear();
        records.addAll(beanList);
    }

    /**
     * Unlike replaceRecords, this notifies the whole list after adding.
     */
    public void appendRecords(List<YFMoneyListBean.Record> beanList) {
        records.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordViewHolder holder = new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yunfumoney, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        YFMoneyListBean.Record newsBean = records.get(position);
        holder.earnTitle.setText(newsBean.title);
        // earnMoneyText receives the creation time, and timeText below receives the amount,
        // whatever their names suggest.
        holder.earnMoneyText.setText(newsBean.createTime);
        // intoWaterOut is parsed as a double. "12.5" gets a "+ " prefix in the default colour.
        // "-3" becomes abs 3.0, is turned back into the string "3.0" and is shown orange with "-
        // ". Zero is shown unsigned. A null or non-numeric value makes parsing throw.
        if (Double.parseDouble(newsBean.intoWaterOut) > 0) {
            holder.timeText.setText("+ " + MoneyFormatter.formatWithCommas(newsBean.intoWaterOut));
            holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
        } else {
            if (Double.parseDouble(newsBean.intoWaterOut) < 0) {
                holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                holder.timeText.setText("- " + MoneyFormatter.formatWithCommas(String.valueOf(Math.abs(Double.parseDouble(newsBean.intoWaterOut)))));
            } else {
                holder.timeText.setTextColor(ContextCompat.getColor(context, R.color.default_main_menu_black));
                holder.timeText.setText(MoneyFormatter.formatWithCommas(newsBean.intoWaterOut));
            }

        }

        holder.lastMoneyText.setText(MoneyFormatter.formatWithCommas(newsBean.balance));


    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView earnTitle;
        TextView earnMoneyText;
        TextView timeText;
        TextView lastMoneyText;


        public RecordViewHolder(View itemView) {
            super(itemView);
            earnTitle = itemView.findViewById(R.id.tv_yfbao_earn);
            timeText = itemView.findViewById(R.id.tv_yfbao_time);
            earnMoneyText = itemView.findViewById(R.id.tv_yfbao_earn_money);
            lastMoneyText = itemView.findViewById(R.id.tv_yfbao_lastmoney);
            // Lets the autolayout library rescale the row's view sizes once the views are found.
            AutoUtils.autoSize(itemView);
        }
    }
}
