/*
 * Lists points-exchange products in a RecyclerView, showing each product's image, title,
 * crossed-out original price and the points it needs. setItems swaps in a whole list and redraws
 * every row. onBindViewHolder reads from that list by position, and getItemCount reports zero
 * until a list is set.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.IntegrationExchangeShopBean;

import java.util.List;

public class IntegrationExchangeAdapter extends RecyclerView.Adapter<IntegrationExchangeAdapter.MyHolder> {
    private List<IntegrationExchangeShopBean> items;
    private final Context context;

    public IntegrationExchangeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and redraws every row; a null list is accepted and shows no
     * rows.
     */
    public void setItems(List<IntegrationExchangeShopBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_integration_exachange_mall, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IntegrationExchangeShopBean itemBean = items.get(position);
        Glide.with(context).load(itemBean.imgUrl).into(holder.ivShoppingPic);
        holder.tvShopName.setText(itemBean.title);
        // Appending "" makes the argument a String, so setText never treats a number as a string
        // resource id.
        holder.tvPrePrice.setText(itemBean.price + "");
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and it is
        // applied on every bind.
        holder.tvPrePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvIntegration.setText(itemBean.needPoints + "");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * ButterKnife fills the fields of this public holder through
     * IntegrationExchangeAdapter$MyHolder_ViewBinding, which assigns them directly, so they cannot
     * be private.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shopping_pic)
        ImageView ivShoppingPic;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_pre_price)
        TextView tvPrePrice;
        @BindView(R.id.tv_integration)
        TextView tvIntegration;
        @BindView(R.id.tv_obtain)
        TextView tvObtain;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
