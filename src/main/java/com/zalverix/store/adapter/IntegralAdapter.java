/*
 * Shows a points history, one row per record with its title, creation time, running total and
 * change in points. The change is signed and colored from the parsed integral string.
 * setIntegralList replaces the rows without redrawing, while appendIntegralList adds rows and
 * redraws.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {
    private List<IntegralBean.getIntegralData> integralList= new ArrayList<>();
    private Context context;

    public IntegralAdapter(Context mContext){
        this.context = mContext;
    }

    /**
     * There is no notify call here: rows on screen update only after the next
     * notifyDataSetChanged, such as the one appendIntegralList makes.
     */
    public void setIntegralList(List<IntegralBean.getIntegralData> list){
        integralList.clear();
        integralList.addAll(list);
    }

    public void appendIntegralList(List<IntegralBean.getIntegralData> list){
        integralList.addAll(list);
        notifyDataSetChanged();
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder{

        TextView earnText, totalText, addText, earnMoneyText;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            totalText = (TextView) itemView.findViewById(R.id.tv_integral_total);
            earnText = (TextView) itemView.findViewById(R.id.tv_yfbao_earn);
            addText = (TextView) itemView.findViewById(R.id.tv_integtal_add);
            earnMoneyText = (TextView) itemView.findViewById(R.id.tv_yfbao_earn_money);
            AutoUtils.autoSize(itemView);
        }
    }


    @Override
    public IntegralAdapter.IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final IntegralViewHolder holder = new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int position) {
        IntegralBean.getIntegralData newsBean = integralList.get(position);

        holder.earnText.setText(newsBean.title);
        holder.earnMoneyText.setText(newsBean.createTime);
        // The total is shown without a sign or color change.
        holder.totalText.setText(MoneyFormatter.formatWithCommas(String.valueOf(newsBean.integralMoney)));

        // integral is parsed as a double. A positive value shows "+ " and the first color; for
        // example, "20" gives "+ " plus the formatted 20. A string that is not a number throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(newsBean.integral) && Double.parseDouble(newsBean.integral) > 0){
            holder.addText.setText("+ "+ MoneyFormatter.formatWithCommas(String.valueOf(newsBean.integral)));
            holder.addText.setTextColor(Color.parseColor("#37aa53"));
        } else if (!StringUtils.isEmpty(newsBean.integral) && Double.parseDouble(newsBean.integral) < 0){
            holder.addText.setTextColor(Color.parseColor("#ff5041"));
            holder.addText.setText("- "+ MoneyFormatter.formatWithCommas(String.valueOf(Math.abs( Double.parseDouble(newsBean.integral)))));
        } else {
            holder.addText.setTextColor(Color.parseColor("#37aa53"));
            holder.addText.setText(MoneyFormatter.formatWithCommas(String.valueOf(newsBean.integral)));
        }



    }

    @Override
    public int getItemCount() {
        return integralList.size();
    }
}
