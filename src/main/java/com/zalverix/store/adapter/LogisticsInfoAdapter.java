/*
 * Lists shipments, each with a goods image, update time, waybill number, carrier name and status
 * label. addLogistics appends each new batch to what is already shown instead of replacing it,
 * then refreshes the list. Tapping a row opens LogisticsDetailActivity with that shipment's
 * details as extras. getStateText turns the numeric orderType into the label shown in two of the
 * row's views.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.bean.LogisticsListBean;
import com.zalverix.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.LogisticsInfoHolder> {

    /**
     * Entries are added only through addLogistics; no method in this adapter removes them.
     */
    private List<LogisticsListBean.LogisticsBean> logisticsList = new ArrayList<>();
    private Activity activity;

    public LogisticsInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call appends, so passing the same batch twice shows its entries twice. The whole list
     * is redrawn every time.
     */
    public void addLogistics(List<LogisticsListBean.LogisticsBean> beanList) {
        logisticsList.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return logisticsList.size();
    }

    @Override
    public LogisticsInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogisticsInfoHolder holder = new LogisticsInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_logistics_info, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(LogisticsInfoHolder holder, int position) {
        final LogisticsListBean.LogisticsBean bean = logisticsList.get(position);
        ImageUtils2.loadUrlInto(activity, holder.goodsImage, bean.imgUrl);
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                // The extras use the keys id, name and orderId. The name extra carries
                // expressCompany, while the row text shows expressName.
                intent.putExtra("id", bean.courierNumber);
                intent.putExtra("name", bean.expressCompany);
                intent.putExtra("orderId", bean.id);
                activity.startActivity(intent);
            }
        });
        holder.timeText.setText(bean.modifyTime);
        // A fixed label prefix is joined to the courier number; the company line below is built
        // the same way from expressName.
        holder.waybillText.setText("\u8fd0\u5355\u7f16\u53f7:" + bean.courierNumber);
        holder.companyText.setText("\u627f\u8fd0\u516c\u53f8:" + bean.expressName);
        // The state view and the info view both get the same label from orderType.
        holder.stateText.setText(getStateText(bean.orderType));
        holder.infoText.setText(getStateText(bean.orderType));
    }

    /**
     * Maps orderType values -1 through 10 to twelve fixed labels. Any other value, such as 11 or
     * -2, returns an empty string, which also clears text left over in a recycled row.
     */
    private String getStateText(int state) {
        String result = "";
        switch (state) {
            case -1:
                result = "\u5f85\u67e5\u8be2";
                break;
            case 0:
                result = "\u67e5\u8be2\u5f02\u5e38";
                break;
            case 1:
                result = "\u6682\u65e0\u8bb0\u5f55";
                break;
            case 2:
                result = "\u5728\u9014\u4e2d";
                break;
            case 3:
                result = "\u6d3e\u9001\u4e2d";
                break;
            case 4:
                result = "\u5df2\u7b7e\u6536";
                break;
            case 5:
                result = "\u7528\u6237\u62d2\u7b7e";
                break;
            case 6:
                result = "\u7591\u96be\u4ef6";
                break;
            case 7:
                result = "\u65e0\u6548\u5355";
                break;
            case 8:
                result = "\u8d85\u65f6\u5355";
                break;
            case 9:
                result = "\u7b7e\u6536\u5931\u8d25";
                break;
            case 10:
                result = "\u9000\u56de";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Holder for one shipment row. It looks up its seven views once and applies AutoUtils size
     * scaling.
     */
    class LogisticsInfoHolder extends RecyclerView.ViewHolder {

        LinearLayout infoLayout;
        TextView timeText;
        TextView companyText;
        TextView waybillText;
        TextView infoText;
        ImageView goodsImage;
        TextView stateText;

        public LogisticsInfoHolder(View itemView) {
            super(itemView);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.lltLogisticsInfo);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            companyText = (TextView) itemView.findViewById(R.id.tvCompant);
            waybillText = (TextView) itemView.findViewById(R.id.tvWaybillNumber);
            infoText = (TextView) itemView.findViewById(R.id.tvLogisticsInfo);
            goodsImage = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
            stateText = (TextView) itemView.findViewById(R.id.tvState);

            AutoUtils.autoSize(itemView);
        }
    }
}
