/*
 * Shows cart items on the order confirmation screen, giving each item's image, name, spec titles,
 * price, freight and quantity. setItems replaces the list and stores an activityId, which is later
 * passed when a product's spec page is opened. Prices come from specificationsMsg: a positive
 * activityPrice is shown with the regular price struck through, and otherwise the regular price
 * and the freight are shown. When the adapter is built with isZZQ true, a tapped row opens no
 * page.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.OrderConfirmViewHolder> {

    private Activity activity;

    private String activityId;
    /**
     * Set once in the constructor and read only in the row click handler.
     */
    private boolean isZzq;

    public OrderConfirmAdapter(Activity mContext,boolean isZZQ) {
        activity = mContext;
        isZzq = isZZQ;
    }

    /**
     * The adapter owns this list; setItems copies into it from the caller's list.
     */
    private List<ShoppingCarListDetailBean.getShopCarList> items = new ArrayList<>();

    /**
     * activityId is stored before the refresh, so every row bound afterwards passes the new id on
     * when tapped.
     */
    public void setItems(List<ShoppingCarListDetailBean.getShopCarList> beanList,String activityId) {
        this.activityId = activityId;
        items.clear();
        items.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Only empties the data; the RecyclerView redraws on the next setItems or notify call.
     */
    public void clearItems(){
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OrderConfirmAdapter.OrderConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_confrim, parent, false);
        return new OrderConfirmAdapter.OrderConfirmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderConfirmViewHolder holder, int position) {
        final ShoppingCarListDetailBean.getShopCarList bean = items.get(position);

        // The URL gets an image-processing query for a 145-size version. With no URL the blank
        // drawable is set, so a recycled row never shows another item's picture.
        if(!TextUtils.isEmpty(bean.imgUrl)){
            ImageUtils2.displayRoundedImage(bean.imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.image);
        } else {
            holder.image.setImageResource(R.drawable.blank);
        }

        holder.name.setText(bean.name);

        /*商品规格*/
        if(TextUtils.isEmpty(bean.specificationsMsg.titleOne) && TextUtils.isEmpty(bean.specificationsMsg.titleTwo)){
            // Reached when both spec titles are empty, and GONE also removes the view's space.
            // Otherwise the titles are joined with a space, so "Red" and "XL" give "Red XL".
            // specificationsMsg must be non-null for every item.
            holder.info.setVisibility(View.GONE);
        }
        else {
            holder.info.setText(bean.specificationsMsg.titleOne + " " + bean.specificationsMsg.titleTwo);
        }

        /*商品价格*/
        if(!TextUtils.isEmpty(bean.specificationsMsg.activityPrice)){
            // activityPrice is parsed as a double, so when it is non-empty it must be numeric. A
            // value of 0 or less means no active price, and the regular price and the freight are
            // shown instead.
            if(Double.parseDouble(bean.specificationsMsg.activityPrice) <= 0){
                holder.price.setText(MoneyFormatter.formatWithCommas(bean.specificationsMsg.price));
                holder.originalPrice.setVisibility(View.GONE);
                holder.freight.setText(""+ MoneyFormatter.formatWithCommas(bean.specificationsMsg.yunFuBao));
            }
            else {
                // For example, activityPrice "59.9" with price "79" shows 59.9 as the price and 79
                // crossed out; the freight view is not set on this path.
                holder.price.setText(MoneyFormatter.formatWithCommas(bean.specificationsMsg.activityPrice));
                holder.originalPrice.setText(""+ MoneyFormatter.formatWithCommas(bean.specificationsMsg.price));
                // Sets the strike-through flag on the original price's paint so the text is drawn
                // crossed out.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        else {
            holder.price.setText(MoneyFormatter.formatWithCommas(bean.specificationsMsg.price));
            holder.originalPrice.setVisibility(View.GONE);
            holder.freight.setText(""+ MoneyFormatter.formatWithCommas(bean.specificationsMsg.yunFuBao));
        }

        holder.num.setText(""+ String.valueOf(bean.count));

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens the product spec page with specId turned into a string and the activityId
               // stored by setItems.
               if(!isZzq){
                   DisplayHelper.openProductH5Specs(activity, bean.productId, String.valueOf(bean.specId),activityId);
               }
            }
        });

    }

    class OrderConfirmViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        ImageView image;
        TextView name;
        TextView info;
        TextView freight;
        TextView price;
        TextView originalPrice;
        TextView num;

        public OrderConfirmViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.lltContainer);
            image = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            info = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            freight = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            price = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            num = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);
            AutoUtils.auto(itemView);
        }
    }
}
