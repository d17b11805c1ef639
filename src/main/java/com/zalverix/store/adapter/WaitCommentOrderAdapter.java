/*
 * Shows the products of one order awaiting review, one row per OrderDetail. Each row has an image,
 * name, specification titles, count, price and a line about either a deduction or a subsidy
 * voucher. Tapping the row or its image opens WaitCommentOrderDetailActivity with the
 * constructor's order id and that row's formatted union_pay_amount. With the one-argument
 * constructor orderId stays null and taps do nothing. The shown price depends on whether
 * activityPrice is positive, and the deduction label depends on payType.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.zalverix.store.activity.order.WaitCommentOrderDetailActivity;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class WaitCommentOrderAdapter extends RecyclerView.Adapter<WaitCommentOrderAdapter.OrderItemViewHolder> {

    private ArrayList<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
    /**
     * Overwritten on every bind, so it holds only the most recently bound row's amount; click
     * handlers use a per-row copy instead.
     */
    private String unionPayAmount = "";
    private Activity activity;
    private boolean enabled = true;
    private String orderId;

    public WaitCommentOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    public WaitCommentOrderAdapter(Activity activity, String id) {
        this.activity = activity;
        orderId = id;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
        notifyDataSetChanged();
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new OrderItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_complete, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, final int position) {
        // Rows without an imgUrl skip the image load.
        if (!TextUtils.isEmpty(orderDetails.get(position).imgUrl))
            ImageUtils2.displayRoundedImage(orderDetails.get(position).imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.productImage);
        holder.goodsName.setText(orderDetails.get(position).productName);
        // Only the last row hides its divider; other rows set it visible explicitly because
        // holders are recycled.
        if (orderDetails.size() - 1 == position) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        unionPayAmount = orderDetails.get(position).union_pay_amount;
        // A final copy is needed because the field changes on each bind, while each row's click
        // handler must send that row's own amount.
        final String rowUnionPayAmount = unionPayAmount;

        StringBuffer sb = new StringBuffer("");

        // Each title is followed by a space, so "Red" and "XL" give "Red XL ".
        for (String specification : orderDetails.get(position).specifications_titles) {
            sb.append(specification).append(" ");
        }
        holder.goodsInfoText.setText(sb.toString());
        holder.numText.setText("x " + orderDetails.get(position).productCount);
        // A discount is shown only when activityPrice is non-empty and parses above zero. For
        // example, activityPrice "80" with price "100" shows 80 with 100 struck through, while "0"
        // or an empty value shows 100 alone. A non-numeric activityPrice makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(orderDetails.get(position).activityPrice) && !(Double.parseDouble(orderDetails.get(position).activityPrice) <= 0)) {
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.moneyText.setText(MoneyFormatter.formatWithCommas(orderDetails.get(position).activityPrice));
            holder.originalPriceText.setText(MoneyFormatter.formatWithCommas(orderDetails.get(position).price));
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.moneyText.setText(MoneyFormatter.formatWithCommas(orderDetails.get(position).price));
            holder.originalPriceText.setText("");
        }

        // When the union pay amount is null, empty or "0", the line shows the voucher amount from
        // give_exchange_chain_num, using 0 when that is empty. Otherwise it shows a deduction
        // label followed by the formatted amount.
        if (unionPayAmount == null || unionPayAmount.equals("") || unionPayAmount.equals("0")) {
            String num = orderDetails.get(position).give_exchange_chain_num;
            holder.yunFuBaoText.setText("【赠】补贴券:" + (TextUtils.isEmpty(num) == true ? "0" : MoneyFormatter.formatWithCommas(num)));
        } else {
            String name = "";
            int typeNum = orderDetails.get(position).payType;
            // Codes up to 99 are matched exactly (9 to 11, 40 to 43), and larger codes by their
            // last two digits. So 211 gives the same label as 11, 344 picks text_yunfu_integral,
            // and 22 itself matches nothing. An unmatched code leaves the label empty and shows
            // only the amount.
            if (typeNum <= 99) {
                if (typeNum == 11 || typeNum == 10 || typeNum == 9) {
                    name = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);

                } else if (typeNum == 42 || typeNum == 43) {//兑链
                    name = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);

                } else if (typeNum == 40 || typeNum == 41) {
                    name = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                }
            } else {
                if (typeNum % 100 == 11) {
                    name = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (typeNum % 100 == 22) {
                    name = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (typeNum % 100 == 33) {
                    name = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                } else if (typeNum % 100 == 44) {
                    name = activity.getString(R.string.text_yunfu_integral) + activity.getString(R.string.text_deduction);
                }
            }

            holder.yunFuBaoText.setText(name + MoneyFormatter.formatWithCommas(unionPayAmount));
        }
        // The row layout and the product image launch the same detail screen; both do nothing when
        // orderId is null.
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, WaitCommentOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatter.formatWithCommas(rowUnionPayAmount));
                    activity.startActivity(intent);
                }
            }
        });

        holder.productImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, WaitCommentOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatter.formatWithCommas(rowUnionPayAmount));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    /**
     * Looks up the row's views once per holder, and AutoUtils.auto is then applied to the inflated
     * row.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        LinearLayout orderLayout;
        TextView goodsName;
        RelativeLayout moneyContainer;
        TextView moneyText;
        TextView originalPriceText;
        TextView yunFuBaoText;
        TextView goodsInfoText;
        TextView numText;
        View dividerView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.ivIcon);
            orderLayout = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            yunFuBaoText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            goodsInfoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            numText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);
            dividerView = itemView.findViewById(R.id.vchild);
            AutoUtils.auto(itemView);
        }
    }
}
