/*
 * Binds goods to grid cells with price, title and picture, and makes a tap open the goods page
 * through DisplayHelper.openGoodsH5 with the item's productId. The list is held by reference, not
 * copied, and setData only swaps it. The caller must call a notify method afterwards, and changes
 * the caller makes to that list show at the next bind.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalverix.store.R;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column goods grid (picture, price, title); a tap opens the goods page.
 */
public class GoodsGridAdapter extends RecyclerView.Adapter<GoodsGridAdapter.GridViewHolder> {

    private final Activity activity;
    /**
     * Never null: the constructor and setData both replace null with an empty list, so
     * getItemCount can call size directly.
     */
    private List<GoodsListBean.getGoods> goodsList;

    public GoodsGridAdapter(Activity activity, List<GoodsListBean.getGoods> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList == null ? new ArrayList<GoodsListBean.getGoods>() : goodsList;
    }

    /** Shows this list; the caller notifies the change. */
    public void setData(List<GoodsListBean.getGoods> goodsList) {
        this.goodsList = goodsList == null ? new ArrayList<GoodsListBean.getGoods>() : goodsList;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_list_grad, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final GoodsListBean.getGoods item = goodsList.get(position);
        // The price always gets the sign and comma formatting; there is no fallback text for an
        // empty value.
        holder.priceView.setText("¥ " + MoneyFormatter.formatWithCommas(item.price));
        holder.nameView.setText(item.title);
        // Without a URL the pending Glide request is cleared and the drawable removed, so a
        // recycled cell neither keeps nor later receives the previous goods' picture.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageUtils2.loadUrlInto(activity, holder.icon, item.imgUrl);
        } else {
            Glide.with(activity).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        // Captures this cell's item, so a recycled cell opens the goods it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayHelper.openGoodsH5(activity, item.productId);
            }
        });
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView priceView;
        TextView nameView;

        GridViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivGoodsIcon);
            priceView = itemView.findViewById(R.id.tvGoodsActivityCost);
            nameView = itemView.findViewById(R.id.tvGoodsName);
        }
    }
}
