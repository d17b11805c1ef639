/*
 * Lists sellers on the points mall, each row with a circular avatar, nickname, quantity on sale,
 * total amount and a buy button. setData copies new items into a list the adapter owns and redraws
 * it. The buy button opens IntegrationShopingMallDialog with the row's fields packed as strings,
 * then asks the dialog to bind them.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.IntegrationShoppingMallItemBean;
import com.zalverix.store.dialog.IntegrationShopingMallDialog;
import com.zalverix.store.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class IntegrationMallAdapter extends RecyclerView.Adapter<IntegrationMallAdapter.MallViewHolder> {

    private Activity activity;
    private List<IntegrationShoppingMallItemBean> beans;

    /**
     * Starts with an empty list, so nothing shows until setData is called. The activity is used
     * for inflation, for Glide requests and for the dialog.
     */
    public IntegrationMallAdapter(Activity activity) {
        this.activity = activity;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public MallViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_integration_shopping_mall, viewGroup,false);
        MallViewHolder myViewHolder = new MallViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MallViewHolder holder, int position) {
        final IntegrationShoppingMallItemBean bean = beans.get(position);
        // Only an empty avatar skips loading. Skipped rows have their image cleared.
        if (!"".equals(bean.avatar)) {
            // The avatar is cropped to a circle by CircleTransform and fitted with centerInside.
            RequestOptions requestOptions = new RequestOptions().transform(new CircleTransform(activity)).centerInside();
            Glide.with(activity).load(bean.avatar).apply(requestOptions).into(holder.avatar);
        } else {
            Glide.with(activity).clear(holder.avatar);
            holder.avatar.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(bean.nickname)) {
            holder.nickname.setText(bean.nickname);
        } else {
            // A blank nickname writes a single space, replacing any name left on a recycled row.
            holder.nickname.setText(" ");
        }
        // Quantity and amount are concatenated as they come: 3 and 120 give "可购买数:3" and
        // "共计:120元".
        holder.canBuyCount.setText("可购买数:" + bean.sale_quantity);
        holder.totalPrice.setText("共计:" + bean.order_amount + "元");
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array order is avatar, nickname, sale quantity, order amount and order id,
                // with the numbers turned into strings by concatenation. The dialog is shown
                // before bindData is called.
                IntegrationShopingMallDialog mallDialog = new IntegrationShopingMallDialog(activity,
                        new String[]{bean.avatar, bean.nickname, "" + bean.sale_quantity, "" + bean.order_amount, "" + bean.order_id});
                mallDialog.show();
                mallDialog.bindData();
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * A null list empties the backing list; either way the list is redrawn.
     */
    public void setData(List<IntegrationShoppingMallItemBean> list) {
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the five row views, looked up once per inflated layout and scaled with
     * AutoUtils.autoSize.
     */
    class MallViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView canBuyCount;
        TextView totalPrice;
        TextView buyButton;

        public MallViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_seller_icon);
            nickname = (TextView) view.findViewById(R.id.tv_seller_name);
            canBuyCount = (TextView) view.findViewById(R.id.tv_can_buy_number);
            totalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            buyButton = (TextView) view.findViewById(R.id.tv_buy);
            AutoUtils.autoSize(view);
        }
    }
}
