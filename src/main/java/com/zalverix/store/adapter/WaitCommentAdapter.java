/*
 * Lists the products of one order that is waiting for review, and opens that order's detail screen
 * when any row is tapped. Each bind fills a row from one OrderDetail: image, name, joined
 * specification titles and count. It also fills an optional voucher line from
 * give_exchange_chain_num, the prices with an optional struck-through original, an award badge,
 * and a deduction line labelled by pay type. Every tap sends the order id given to the
 * constructor, together with the tapped row's union_pay_amount.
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
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class WaitCommentAdapter extends RecyclerView.Adapter<WaitCommentAdapter.WaitCommentViewHolder> {
    /**
     * Used to inflate rows, look up label strings and start the detail activity.
     */
    private Activity activity;
    private ArrayList<OrderDetail> orders = new ArrayList<>();
    /**
     * Never changed in the shown code, so the price branch of onBindViewHolder always runs.
     */
    private boolean showPrice = true;
    /**
     * Overwritten on every bind with that row's value and read by the deduction check in the same
     * bind. The click handler uses a per-row copy instead, because this field ends up holding
     * whichever row was bound last.
     */
    private String unionPayAmount = "";
    /**
     * One id shared by all rows, so every row opens the same order.
     */
    private String orderId;

    public WaitCommentAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * Replaces the rows with a copy of the given list. A null list throws at addAll.
     */
    public void setOrders(List<OrderDetail> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public WaitCommentAdapter.WaitCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitCommentAdapter.WaitCommentViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_complete, parent, false));
    }

    @Override
    public void onBindViewHolder(final WaitCommentAdapter.WaitCommentViewHolder holder, int position) {
        final OrderDetail item = orders.get(position);
        String iconUrl = item.imgUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            // Appends a fixed query suffix with w/145/h/145 to the URL, then loads it as a rounded
            // image with the blank drawable as placeholder.
            iconUrl = iconUrl+"?imageView2/1/w/145/h/145";
            ImageUtils2.displayRoundedImage(iconUrl, 8, 15, R.drawable.blank, holder.icon);
        }
        holder.nameView.setText(item.productName);
        // The last row hides its divider. For example, with 3 products only position 2 hides it,
        // and positions 0 and 1 show theirs.
        if (orders.size() - 1 == position) {
            holder.childDivider.setVisibility(View.GONE);
        } else {
            holder.childDivider.setVisibility(View.VISIBLE);
        }

        unionPayAmount = orders.get(position).union_pay_amount;
        // A per-row copy for the click handler, so each row passes its own amount.
        final String rowUnionPayAmount = unionPayAmount;
        StringBuffer stringBuffer = new StringBuffer("");
        // Each title is followed by a space, so ["Red", "XL"] becomes "Red XL " with a trailing
        // space. A null specifications_titles throws in this loop.
        for (String str : item.specifications_titles) {
            stringBuffer.append(str);
            stringBuffer.append(" ");
        }
        holder.infoView.setText(stringBuffer.toString());
        holder.numView.setText("" + item.productCount);
        String yunFuBao = item.give_exchange_chain_num;
        // Hidden first so a recycled row drops the previous row's text. It is shown only for a
        // non-empty value other than "0.0" and "0.00", and only when payProductType is not 3.
        holder.yunFuBaoView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(yunFuBao)) {
            if (!yunFuBao.equals("0.0") && !yunFuBao.equals("0.00")) {
                if (item.payProductType == 3) {
                    holder.yunFuBaoView.setVisibility(View.GONE);
                } else {
                    holder.yunFuBaoView.setVisibility(View.VISIBLE);
                    holder.yunFuBaoView.setText("补贴券：" + (TextUtils.isEmpty(yunFuBao) ? "0" : MoneyFormatter.formatWithCommas(yunFuBao)));
                }
            }
        }


        if (showPrice) {//是否显示价格和类型
            // A positive activityPrice wins: it is shown as the price, and price is shown struck
            // through next to it. An empty value or one of "0" or below falls back to the regular
            // price. A non-numeric string makes parseDouble throw.
            if (!TextUtils.isEmpty(item.activityPrice) && !(Double.parseDouble(item.activityPrice) <= 0)) {
                holder.typeView.setVisibility(View.GONE);
                holder.priceView.setText(MoneyFormatter.formatWithCommas(item.activityPrice));

                holder.originalPriceView.setText(MoneyFormatter.formatWithCommas(item.price));
                holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.priceView.setText(MoneyFormatter.formatWithCommas(item.price));
                holder.originalPriceView.setText("");
                // The badge is hidden when applySales is 2 and applicationType is not 3, when the
                // voucher value is empty, or when it is exactly "0". A value of "0.00" passes this
                // test, so the badge shows.
                if ((item.applySales == 2 && item.applicationType != 3) || TextUtils.isEmpty(yunFuBao) || "0".equals(yunFuBao)) {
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

            }
        } else {
            holder.typeView.setVisibility(View.GONE);
        }

        // A null, empty or "0" amount hides the deduction line. Any other string, including
        // "0.00", shows it.
        if (unionPayAmount == null || unionPayAmount.equals("") || unionPayAmount.equals("0")) {
            holder.deductionView.setVisibility(View.GONE);
        } else {
            int payType = item.payType;
            String typeStr = "";
            // Codes up to 99 are matched exactly. For example, 42 gives the text_duilian_integral
            // label. Larger codes use the remainder, so 233 % 100 = 33 gives the
            // text_consume_integral label. An unmatched code leaves the label empty, and the line
            // then shows only the formatted amount.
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
        // Rows differ only in the amount they pass. The order id is the same for each.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openCommentDetail(orderId,rowUnionPayAmount);
            }
        },holder.container);
    }

    /**
     * Puts the order id under "orderId" and the amount, already formatted by MoneyFormatter, under
     * "yunfuzhi", then starts the review-stage detail activity.
     */
    private void openCommentDetail(String id,String unionPayAmount) {
        Intent intent = new Intent(activity, WaitCommentOrderDetailActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("yunfuzhi", MoneyFormatter.formatWithCommas(unionPayAmount));
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class WaitCommentViewHolder extends RecyclerView.ViewHolder {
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

        public WaitCommentViewHolder(View itemView) {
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
