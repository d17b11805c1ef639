/*
 * Keeps a list of after-sale records that setData replaces and addData extends, each followed by a
 * full redraw. Binding reads the record's orderReturnProduct for the picture, name, specification
 * titles, a type label from typeName and the refund amount, which is hidden for exchanges. When
 * that product is null, the texts and picture are not set. A tap goes through openDetail, which
 * picks the detail activity from detailType and passes the record's detail id and return id.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.shouhou.HuanHuoDetalilActivity;
import com.zalverix.store.activity.shouhou.TuiKuanDetailActivity;
import com.zalverix.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's after-sale requests: product, specs, kind of request and amount. A tap opens the
 * request's detail screen by its kind (1 return and refund, 2 exchange, 3 refund only), as the
 * order screens do, with the record's ids as "orderProductId" and "sale_no".
 */
public class ExchangeSellAdapter extends RecyclerView.Adapter<ExchangeSellAdapter.ExchangeViewHolder> {

    private final Activity activity;
    /**
     * Owned by the adapter; callers' lists are copied into it.
     */
    private final List<AppOrderReturnsDetailVoBean> items = new ArrayList<>();

    public ExchangeSellAdapter(Activity activity) {
        this.activity = activity;
    }

    /** First page: replaces the rows. */
    public void setData(List<AppOrderReturnsDetailVoBean> list) {
        items.clear();
        // A null page leaves the list empty but still redraws.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Later pages: appends the rows. */
    public void addData(List<AppOrderReturnsDetailVoBean> list) {
        // A null page appends nothing but still redraws.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_exchange_sell, parent, false));
    }

    @Override
    public void onBindViewHolder(ExchangeViewHolder holder, int position) {
        final AppOrderReturnsDetailVoBean item = items.get(position);
        // Texts, picture and refund visibility all come from this nested product; the tap does not
        // need it.
        final AppOrderReturnsDetailVoBean.OrderReturnProduct product = item.orderReturnProduct;
        if (product != null) {
            ImageUtils2.displayRoundedImage(product.productImg, 8, 15, R.drawable.blank, holder.goodsImage);
            holder.nameView.setText(product.productName);
            // A null list shows empty text; titles "Red" and "XL" show as "Red XL".
            holder.specView.setText(product.specifications_titles == null ? "" : TextUtils.join(" ", product.specifications_titles));
            holder.typeView.setText(typeName(product.detailType));
            holder.priceView.setText("退款金额：¥ " + MoneyFormatter.formatWithCommas(product.returnPrice));
            // Visibility is set on every bind, so a recycled exchange row does not keep a shown
            // amount and a refund row does not stay hidden.
            holder.priceView.setVisibility(product.detailType == 2 ? View.GONE : View.VISIBLE); // an exchange refunds nothing
        }
        // Captures this row's record, so a recycled view opens the detail of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
    }

    /**
     * Any value other than 1, 2 or 3, including 0 for a missing product, gets the generic
     * after-sale label.
     */
    private static String typeName(int detailType) {
        switch (detailType) {
            case 1:
                return "退货退款";
            case 2:
                return "换货";
            case 3:
                return "仅退款";
            default:
                return "售后";
        }
    }

    private void openDetail(AppOrderReturnsDetailVoBean item) {
        // A missing product counts as type 0.
        int type = item.orderReturnProduct == null ? 0 : item.orderReturnProduct.detailType;
        Class<?> target;
        // Only 2 and 3 have their own screens; 1, 0 and any unknown type open
        // TuiKuanTuiHuoActivity.
        if (type == 2) {
            target = HuanHuoDetalilActivity.class;
        } else if (type == 3) {
            target = TuiKuanDetailActivity.class;
        } else {
            target = TuiKuanTuiHuoActivity.class;
        }
        Intent intent = new Intent(activity, target);
        // The detail id goes under "orderProductId" and the return id under "sale_no", whichever
        // screen is opened.
        intent.putExtra("orderProductId", item.orderReturnsDetailId);
        intent.putExtra("sale_no", item.orderReturnsId);
        activity.startActivity(intent);
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView nameView;
        TextView specView;
        TextView typeView;
        TextView priceView;

        ExchangeViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            specView = itemView.findViewById(R.id.tv_specs);
            typeView = itemView.findViewById(R.id.tv_return_type);
            priceView = itemView.findViewById(R.id.tv_return_price);
        }
    }
}
