/*
 * Shows a merchant's products as picture tiles with a price label, loading each picture from its
 * URL. setProducts replaces the adapter's own list and appendProducts extends it, both redrawing
 * all tiles. A tap on a picture is passed to OnMerchantGoodsClickListener with the product at that
 * position.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.bean.MerchantListBean;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

public class MerchantGoodsAdapter extends RecyclerView.Adapter<MerchantGoodsAdapter.MerchantGoodsViewHolder> {

    private Context context;
    /**
     * Owned by the adapter. The setters copy entries in, so later changes to the caller's list do
     * not show until the list is set again.
     */
    private List<MerchantListBean.getMerchant.getProVoList> products = new ArrayList<>();
    private OnMerchantGoodsClickListener itemClickListener;

    public MerchantGoodsAdapter(Context context) {
        this.context = context;
    }

    public void appendProducts(List<MerchantListBean.getMerchant.getProVoList> list) {
        products.addAll(list);
        notifyDataSetChanged();
    }
    public void setProducts(List<MerchantListBean.getMerchant.getProVoList> list) {
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    class MerchantGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView priceText;
        ImageView pictureView;

        public MerchantGoodsViewHolder(View itemView) {
            super(itemView);

            priceText = (TextView) itemView.findViewById(R.id.tv_goodslist_price);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_picture);
            AutoUtils.auto(itemView);
        }
    }

    @Override
    public MerchantGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MerchantGoodsViewHolder holder = new MerchantGoodsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_goodslist_picture, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MerchantGoodsViewHolder holder, final int position) {
        Glide.with(context).load(products.get(position).imgUrl).into(holder.pictureView);
        // Prices are shown with a currency sign ahead of the formatted value.
        holder.priceText.setText("¥"+MoneyFormatter.formatWithCommas(products.get(position).price));

        // The click handler is attached only if a listener is already set when the row binds. Rows
        // bound before setOnItemClickListener stay without clicks until they are rebound, so set
        // the listener before data arrives.
        if (itemClickListener != null) {
            holder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product is looked up at click time, using the position captured at bind
                    // time.
                    itemClickListener.onItemClick(view, position, products.get(position));
                }
            });
        }
    }

    public interface OnMerchantGoodsClickListener {
        void onItemClick(View view, int position, MerchantListBean.getMerchant.getProVoList product);
    }

    public void setOnItemClickListener(OnMerchantGoodsClickListener listener){
        this.itemClickListener = listener;

    }

}
