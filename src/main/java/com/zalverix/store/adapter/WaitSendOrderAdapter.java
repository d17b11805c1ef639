/*
 * Binds the items of one order that is awaiting shipment, showing each item's image, name, price,
 * optional subsidy line, status badge, payment deduction, spec titles and count. The order id is
 * fixed at construction. payAmount is a field that each bind overwrites with that item's
 * union_pay_amount. Both the row click and the image click open the wait-send detail screen with
 * the order id and the payAmount value held at click time, which comes from the most recently
 * bound item.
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
import com.zalverix.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.zalverix.store.bean.OrderDetail;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.widget.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class WaitSendOrderAdapter extends RecyclerView.Adapter<WaitSendOrderAdapter.WaitSendViewHolder> {

    private Activity activity;
    private ArrayList<OrderDetail> items = new ArrayList<>();

    /**
     * Shared by every row. The last onBindViewHolder call decides what any click later passes on.
     */
    private String payAmount = "";
    private String orderId;

    public WaitSendOrderAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * A null list is ignored and the current items stay; otherwise the contents are fully replaced
     * and every row is refreshed.
     */
    public void setItems(List<OrderDetail> orderDetails) {
        if (orderDetails != null) {
            this.items.clear();
            this.items.addAll(orderDetails);
            notifyDataSetChanged();
        }
    }

    @Override
    public WaitSendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_wait_send_goods, parent, false);
        return new WaitSendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WaitSendViewHolder holder, int position) {
        OrderDetail item = items.get(position);

        ImageUtils2.displayRoundedImage(item.imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.image);

        // Only the last row hides its divider; every other row shows it again, since holders are
        // recycled.
        if (items.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        this.payAmount = item.union_pay_amount;
        String payExchangeChainNum = item.give_exchange_chain_num;
        // The subsidy line is hidden for a null or empty value, "0.0" or "0.00". For example,
        // "12.5" shows the prefix followed by the formatted amount.
        if (TextUtils.isEmpty(payExchangeChainNum) || payExchangeChainNum.equals("0.0") || payExchangeChainNum.equals("0.00")) {
            holder.yunFuBaoText.setVisibility(View.GONE);
        } else {
            holder.yunFuBaoText.setText("补贴券：" + MoneyFormatter.formatWithCommas(payExchangeChainNum));
            holder.yunFuBaoText.setVisibility(View.VISIBLE);
        }
        holder.goodsNameText.setText(item.productName);

        // With no positive activity price, the original-price text is cleared and a status badge
        // may appear. With a positive activity price, the struck-through original price shows and
        // the badge is always hidden.
        if (TextUtils.isEmpty(item.activityPrice) || Double.parseDouble(item.activityPrice) <= 0.0) {
            holder.priceText.setText(com.zalverix.store.utils.MoneyFormatter.formatWithCommas(item.price));
            holder.originalPriceText.setText("");
            // The badge needs applySales other than 2 and a subsidy value that is non-empty and
            // not "0". awardStatus 0 picks the get background, and any other value picks the
            // wait-to-get one.
            if(item.applySales != 2){
                if(!TextUtils.isEmpty(payExchangeChainNum) && !"0".equals(payExchangeChainNum)){
                    holder.typeText.setVisibility(View.VISIBLE);
                    if(item.awardStatus == 0){
                        holder.typeText.setText("");
                        holder.typeText.setBackgroundResource(R.drawable.ic_order_type_get);
                    }else{
                        holder.typeText.setText("");
                        holder.typeText.setBackgroundResource(R.drawable.ic_order_type_wait_get);
                    }
                }else{
                    holder.typeText.setVisibility(View.GONE);
                }
            }else{
                holder.typeText.setVisibility(View.GONE);
            }
        } else {
            holder.priceText.setText(com.zalverix.store.utils.MoneyFormatter.formatWithCommas(item.activityPrice));
            holder.originalPriceText.setText(MoneyFormatter.formatWithCommas(item.price));
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.typeText.setVisibility(View.GONE);
        }

        // Shows the deduction line when the amount is non-null, non-empty and not "0". payType 3,
        // 4 or 5 picks the label prefix, and any other payType leaves the label empty so only the
        // formatted amount appears.
        if(this.payAmount!=null&&!this.payAmount.equals("")&&!this.payAmount.equals("0")){
            String title = "";
            if(item.payType==3){
                title = activity.getString(R.string.text_consume_integral)+activity.getString(R.string.text_deduction);
            }else if(item.payType==4){
                title = activity.getString(R.string.text_duilian_integral)+activity.getString(R.string.text_deduction);
            }else if(item.payType==5){
                title = activity.getString(R.string.text_yfb)+activity.getString(R.string.text_deduction);
            }
            holder.deductionText.setVisibility(View.VISIBLE);
            holder.deductionText.setText(title + com.zalverix.store.utils.MoneyFormatter.formatWithCommas(payAmount));
        }else{
            holder.deductionText.setVisibility(View.GONE);
        }



        // Each title is followed by a space, the same format MyOrderAdapter uses.
        StringBuffer specifications = new StringBuffer("");
        for (String title : item.specifications_titles) {
            specifications.append(title);
            specifications.append(" ");
        }
        holder.goodsInfoText.setText(specifications.toString());
        holder.countText.setText(item.productCount + "");


        // The action reads the payAmount field when the click happens, not the value at bind time,
        // so it passes the amount of the last item bound.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                openWaitSendDetail(orderId,payAmount);
            }
        }, holder.container);

        // Unlike the container click, this one skips navigation when orderId is null.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    openWaitSendDetail(orderId,payAmount);
                }
            }
        });

    }

    /**
     * The amount is formatted before it is put into the intent, so the detail screen receives
     * display text rather than the raw value.
     */
    private void openWaitSendDetail(String orderId,String yunfuzhi) {
        Intent intent = new Intent(activity, OrderDetailWaitSendGoodsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("",com.zalverix.store.utils.MoneyFormatter.formatWithCommas(yunfuzhi));
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class WaitSendViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView goodsNameText;

        RelativeLayout moneyContainer;

        TextView moneyText;

        TextView priceText;

        TextView goodsInfoText;

        TextView countText;

        TextView originalPriceText;

        TextView money1Text;

        View divider;

        LinearLayout container;

        TextView yunFuBaoText;

        TextView typeText;

        TextView deductionText;

        /**
         * Looks up every row view once and then lets the AutoLayout library rescale the row.
         * typeText and divider are assigned without an explicit cast.
         */
        public WaitSendViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tvType);
            divider = itemView.findViewById(R.id.ordertypechild2);
            container = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            yunFuBaoText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            deductionText = (TextView) itemView.findViewById(R.id.tv_pay_deduction);
            image = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            moneyText = (TextView) itemView.findViewById(R.id.money);
            priceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            goodsInfoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            countText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            money1Text = (TextView) itemView.findViewById(R.id.money1);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);


            AutoUtils.auto(itemView);
        }
    }
}
