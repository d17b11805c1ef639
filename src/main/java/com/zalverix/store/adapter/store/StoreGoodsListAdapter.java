/*
 * Shows the activity's goods as cells followed by one trailing "more" cell, chosen by position
 * through getItemViewType. addData appends goods and replaces the store id that the "more" cell
 * sends to DiscountActivity. A goods cell shows a rounded image, the name and a formatted price
 * with a yuan sign. Tapping it opens the goods page with its product and activity ids through
 * DisplayHelper. With no goods the row is empty, without even the "more" cell.
 */
package com.zalverix.store.adapter.store;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.discount.DiscountActivity;
import com.zalverix.store.bean.StoreGetActivityBean;
import com.zalverix.store.utils.DisplayHelper;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of the store's discount activity in a horizontal row, followed by a "more" cell. A goods
 * cell opens the goods page of that activity; "more" opens the store's discount page.
 */
public class StoreGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 0;
    private static final int TYPE_MORE = 1;

    private final Activity activity;
    private final List<StoreGetActivityBean.getProducts> products = new ArrayList<>();
    /**
     * Overwritten by each addData call. The "more" cell reads it at tap time, so it always sends
     * the id given last.
     */
    private String storeId = "";

    public StoreGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Goods accumulate across calls. A null list adds nothing, but storeId is still overwritten.
     */
    public void addData(List<StoreGetActivityBean.getProducts> list, String storeId) {
        if (list != null) {
            products.addAll(list);
        }
        this.storeId = storeId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the "more" cell, only when goods exist: 3 goods give 4 positions,
        // 0 goods give 0.
        return products.isEmpty() ? 0 : products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are goods and position size is "more"; with 3 goods, position 3 is
        // the "more" cell.
        return position < products.size() ? TYPE_GOODS : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_MORE) {
            return new MoreHolder(inflater.inflate(R.layout.item_store_activity_more, parent, false));
        }
        return new GoodsHolder(inflater.inflate(R.layout.item_store_activity_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The "more" holder must return early, because products.get(position) would be out of
        // range at the last position.
        if (holder instanceof MoreHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DiscountActivity.class);
                    intent.putExtra("merchantId", storeId);
                    activity.startActivity(intent);
                }
            });
            return;
        }
        final StoreGetActivityBean.getProducts item = products.get(position);
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        ImageUtils2.displayRoundedImage(item.img, 8, 15, R.drawable.blank, goodsHolder.imageView);
        goodsHolder.nameView.setText(item.name);
        // The price goes through MoneyFormatter.formatWithCommas and gets "¥ " in front.
        goodsHolder.priceView.setText("¥ " + MoneyFormatter.formatWithCommas(item.price));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured on each bind, so a recycled cell opens the goods it currently
                // shows.
                DisplayHelper.openGoodsH5WithActivity(activity, item.productId, item.activityId);
            }
        });
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView priceView;

        GoodsHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_goods);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            priceView = itemView.findViewById(R.id.tv_goods_price);
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        MoreHolder(View itemView) {
            super(itemView);
        }
    }
}
