/*
 * Lists the products of one order that is waiting for receipt, and opens the receipt-stage order
 * detail when a row is tapped. Binding fills the image, name, specification text and count. It
 * then picks the voucher line from give_exchange_chain_num, the price pair and award badge from
 * activityPrice and applySales, and a deduction label from payType. Every tap uses the order id
 * given to the constructor, while the amount comes from the tapped row.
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
import com.zalverix.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class WaitGetGoodsAdapter extends RecyclerView.Adapter<WaitGetGoodsAdapter.WaitGetGoodsViewHolder> {
    /**
     * Replaced only through setOrders.
     */
    private ArrayList<OrderDetail> orders = new ArrayList<>();
    private Activity activity;
    /**
     * Overwritten on every bind with that row's value. The click handler reads a per-row copy
     * instead, because this field holds whichever row was bound last.
     */
    private String unionPayAmount = "";
    private String orderId;

    /**
     * Package-private, so only classes in this package can create this adapter.
     */
    WaitGetGoodsAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * A null list is ignored and the current rows stay. A non-null list replaces them with a copy.
     */
    public void setOrders(List<OrderDetail> orders) {
        if (orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public WaitGetGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_3, parent, false);
        WaitGetGoodsViewHolder holder = new WaitGetGoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WaitGetGoodsViewHolder holder, int position) {
        final OrderDetail item = orders.get(position);
        // A missing URL sets the blank drawable explicitly, so a recycled holder never keeps
        // another product's image. Otherwise the URL gets the w/145/h/145 query suffix before
        // loading.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageUtils2.displayRoundedImage(item.imgUrl+"?imageView2/1/w/145/h/145",8,15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }
        holder.nameView.setText(item.productName);
        // The last row hides its divider. For example, with 2 products only position 1 hides it.
        if (orders.size() - 1 == position) {
            holder.childDivider.setVisibility(View.GONE);
        } else {
            holder.childDivider.setVisibility(View.VISIBLE);
        }
        StringBuffer stringBuffer = new StringBuffer("");
        // Joins the titles with a trailing space after each one. A null list throws here.
        for (String str : item.specifications_titles) {
            stringBuffer.append(str);
            stringBuffer.append(" ");
        }
        holder.infoView.setText(stringBuffer.toString());
        holder.numView.setText("" + orders.get(position).productCount);

        unionPayAmount = orders.get(position).union_pay_amount;
        final String rowUnionPayAmount = unionPayAmount;

        String yunFuBao = orders.get(position).give_exchange_chain_num;
        // Starts hidden. It is shown for a non-empty value other than "0.00" when payProductType
        // is not 3, so "0.0" still shows here.
        holder.yunFuBaoView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(yunFuBao)) {
            if (!yunFuBao.equals("0.00")) {
                if (orders.get(position).payProductType == 3) {
                    holder.yunFuBaoView.setVisibility(View.GONE);
                } else {
                    holder.yunFuBaoView.setVisibility(View.VISIBLE);
                    holder.yunFuBaoView.setText("补贴券：" + MoneyFormatter.formatWithCommas(yunFuBao));
                }
            }
        }
        // Any non-null activityPrice, even "0", selects the sale layout. Only null falls back to
        // the regular price with the optional badge.
        if (orders.get(position).activityPrice == null) {
            holder.priceView.setText(MoneyFormatter.formatWithCommas(orders.get(position).price));
            holder.originalPriceView.setText("");
            // Any applySales of 2 hides the badge here, whatever applicationType is. An empty
            // voucher value or exactly "0" also hides it.
            if (orders.get(position).applySales == 2 || TextUtils.isEmpty(yunFuBao) || "0".equals(yunFuBao)) {
                holder.typeView.setVisibility(View.GONE);
            } else {

                holder.typeView.setVisibility(View.VISIBLE);
                // awardStatus 0 picks ic_order_type_get, and any other value picks
                // ic_order_type_wait_get. The text is cleared so only the drawable shows.
                if (item.awardStatus == 0) {
                    holder.typeView.setText("");
                    holder.typeView.setBackgroundResource(R.drawable.ic_order_type_get);
                } else {
                    holder.typeView.setText("");
                    holder.typeView.setBackgroundResource(R.drawable.ic_order_type_wait_get);
                }
            }
        } else {
            holder.typeView.setVisibility(View.GONE);
            // The sale layout makes the price container visible and shows activityPrice with price
            // struck through.
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.priceView.setText(MoneyFormatter.formatWithCommas(item.activityPrice));
            holder.originalPriceView.setText(MoneyFormatter.formatWithCommas(item.price));
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A null, empty or "0" amount hides the deduction line. Any other string shows it.
        if (unionPayAmount == null || unionPayAmount.equals("") || unionPayAmount.equals("0")) {
            holder.deductionView.setVisibility(View.GONE);
        } else {
            int payType = item.payType;
            String typeStr = "";
            // Codes up to 99 are matched exactly. For example, 10 gives the text_yfb label. Larger
            // codes use the remainder, so 144 % 100 = 44 gives the text_yunfu_integral label. An
            // unmatched code leaves the label empty before the amount.
            if (payType <= 99) {
                if (payType == 11 || payType == 10 || payType == 9) {
                    typeStr = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType == 42 || payType == 43) {
                    typeStr = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType == 40 || payType == 41) {
                    typeStr = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                }
            } else {
                // combined pay types carry the deduction kind in the last two digits
                if (payType % 100 == 11) {
                    typeStr = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 22) {
                    typeStr = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 33) {
                    typeStr = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 44) {
                    typeStr = activity.getString(R.string.text_yunfu_integral) + activity.getString(R.string.text_deduction);
                }
            }
            holder.deductionView.setVisibility(View.VISIBLE);
            holder.deductionView.setText(typeStr + MoneyFormatter.formatWithCommas(unionPayAmount));
        }
        // Passes the per-row amount captured above. The order id comes from the adapter field.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openOrderDetail(rowUnionPayAmount);
            }
        },holder.container);
    }

    /**
     * Puts the adapter's orderId under "orderId" and the MoneyFormatter result for the row amount
     * under "yunfuzhi", then starts the receipt-stage detail activity.
     */
    private void openOrderDetail(String unionPayAmount) {
        Intent intent = new Intent(activity, OrderDetailWaitGetGoodsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("yunfuzhi", MoneyFormatter.formatWithCommas(unionPayAmount));
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class WaitGetGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;
        ImageView icon;
        LinearLayout container;
        TextView nameView;
        RelativeLayout moneyContainer;
        TextView priceView;
        TextView originalPriceView;
        TextView yunFuBaoView;
        TextView deductionView;
        TextView infoView;
        TextView numView;
        View childDivider;

        public WaitGetGoodsViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tvType);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            container = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            priceView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPriceView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            yunFuBaoView = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            deductionView = (TextView) itemView.findViewById(R.id.tv_pay_deduction);
            infoView = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            numView = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);
            childDivider = itemView.findViewById(R.id.vchild);
            AutoUtils.auto(itemView);
        }
    }
}
