/*
 * Shows the line items of an order: image, name, spec titles, count, price and a subsidy voucher
 * line. setOrders copies the given list and redraws. Each bind picks one of two price layouts.
 * With an activity price above zero it shows that price and the struck-through original. Otherwise
 * it shows only the plain price and hides the price container. The divider is hidden under the
 * last row.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderItemViewHolder> {

    private Activity activity;
    private ArrayList<OrderDetail> orders = new ArrayList<>();

    public OrderDetailAdapter(Activity mActiviy) {
        activity = mActiviy;
    }

    public void setOrders(List<OrderDetail> arr) {
        orders.clear();
        orders.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderItemViewHolder holder = new OrderItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_5, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {

        // Adds a fixed query with width and height 145 to the image URL; the other numbers and the
        // blank placeholder are passed through to ImageUtils2.
        ImageUtils2.displayRoundedImage(orders.get(position).imgUrl + "?imageView2/1/w/145/h/145",8,15,R.drawable.blank,holder.icon)
;
        holder.nameText.setText(orders.get(position).productName);//设置商品标题
        // With 3 orders, rows 0 and 1 show the divider and row 2 hides it; both branches set it
        // because holders are reused.
        if (orders.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Each title is followed by a space, e.g. ["Red","XL"] gives "Red XL ".
        StringBuffer stringBuffer = new StringBuffer("");
        for (String title : orders.get(position).specifications_titles) {
            stringBuffer.append(title);
            stringBuffer.append(" ");
        }
        holder.specText.setText(stringBuffer.toString());//设置商品规格
        holder.numText.setText("" + Integer.toString(orders.get(position).productCount));//设置商品数量

        // The activity price is used only when it is non-empty and parses above zero, so "" or "0"
        // takes the plain-price branch. A non-numeric string makes parseDouble throw here.
        if (!TextUtils.isEmpty( orders.get(position) .activityPrice)&& Double.parseDouble(orders.get(position) .activityPrice)>0){
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.moneyText.setText(MoneyFormatter.formatWithCommas(orders.get(position) .activityPrice));
            holder.originalPriceText.setText(MoneyFormatter.formatWithCommas(orders.get(position) .price));//设置商品原价
            // The strike-through stays on this view's paint when the holder is reused, which
            // matters only while the container is visible, since the other branch hides it.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.moneyText.setText(MoneyFormatter.formatWithCommas(orders.get(position) .price));//设置商品价格
            holder.moneyContainer.setVisibility(View.GONE);

        }


        // payProductType 3 hides the voucher line; its text is still set below.
        if (orders.get(position).payProductType ==3){
            holder.yunFuBaoText.setVisibility(View.GONE);
        }else {
            holder.yunFuBaoText.setVisibility(View.VISIBLE);
        }

        String give_exchange_chain_num = orders.get(position).give_exchange_chain_num;
        // A null or empty value shows "0"; any other value is formatted with commas by
        // MoneyFormatter.
        holder.yunFuBaoText.setText("补贴券："+ (TextUtils.isEmpty(give_exchange_chain_num) ? "0" : MoneyFormatter.formatWithCommas(give_exchange_chain_num)));//云付包

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView icon;
        LinearLayout orderLayout;
        TextView nameText;
        RelativeLayout moneyContainer;
        TextView moneyText;
        TextView originalPriceText;
        TextView yunFuBaoText;
        TextView specText;
        TextView numText;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.vchild);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            orderLayout = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            nameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            moneyContainer = itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyText = itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            yunFuBaoText = itemView.findViewById(R.id.tvYunFuBao);
            specText = itemView.findViewById(R.id.tvGoodsInfo);
            numText = itemView.findViewById(R.id.tv_orderconfirm_num);
            AutoUtils.auto(itemView);
        }
    }
}
