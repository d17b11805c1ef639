/*
 * Copies the merchant list into its own list on each setData and redraws all cards. Binding a card
 * rebuilds its goods rows, skipping entries marked isLabel. It looks up the merchant's activity
 * titles in the stored VerifyInfoBean and shows either the freight or free shipping. The remark
 * box is filled from the merchant's remask after the old watcher is detached. A new watcher then
 * reports each edit with the card's current position through RemarkListener; the adapter itself
 * never writes the text back into the merchant. The zengZhiQu flag, fixed at construction, lets
 * goods rows show their activity price.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.bean.VerifyInfoBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation, one card per merchant: its goods (picture, name, specs, price, count), the
 * merchant activities that apply (from the verification reply), freight and a remark box whose
 * text is reported with the card's position. In the value-added zone the goods show their
 * activity price.
 */
public class OrderListAdapter2 extends RecyclerView.Adapter<OrderListAdapter2.MerchantHolder> {

    private final Activity activity;
    /**
     * Fixed for the adapter's life; only goodsRow reads it.
     */
    private final boolean zengZhiQu;
    /**
     * May be null; edits are then not reported.
     */
    private final RemarkListener remarkListener;
    private final List<ShoppingCarListDetailBean> merchants = new ArrayList<>();
    /**
     * Set only by the first setData overload; while it is null no activity titles are shown.
     */
    private VerifyInfoBean verifyInfo;

    public OrderListAdapter2(Activity activity, boolean zengZhiQu, RemarkListener remarkListener) {
        this.activity = activity;
        this.zengZhiQu = zengZhiQu;
        this.remarkListener = remarkListener;
    }

    /** The merchants with the activities the server confirmed for them. */
    public void setData(List<ShoppingCarListDetailBean> list, VerifyInfoBean verifyInfo) {
        // Stored before replace, so the redraw that replace triggers already uses the new titles.
        this.verifyInfo = verifyInfo;
        replace(list);
    }

    /** The merchants again after a change of the chosen activity; the activities already shown stay. */
    public void setData(List<ShoppingCarListDetailBean> list, String activityId) {
        replace(list);
    }

    private void replace(List<ShoppingCarListDetailBean> list) {
        merchants.clear();
        if (list != null) {
            merchants.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    @Override
    public MerchantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_confirm_merchant, parent, false));
    }

    @Override
    public void onBindViewHolder(final MerchantHolder holder, int position) {
        ShoppingCarListDetailBean merchant = merchants.get(position);
        holder.nameView.setText(merchant.merchantName);
        // Goods rows are views added by hand, so a recycled card must drop the previous merchant's
        // rows before these are added.
        holder.goodsLayout.removeAllViews();
        if (merchant.shopListDetail != null) {
            for (ShoppingCarListDetailBean.getShopCarList goods : merchant.shopListDetail) {
                // Label entries are not goods and get no row.
                if (goods.isLabel) {
                    continue;
                }
                holder.goodsLayout.addView(goodsRow(holder.goodsLayout, goods));
            }
        }
        String titles = activityTitles(merchant.merchantId);
        // The titles view is hidden when this merchant has no titles.
        holder.activityView.setVisibility(TextUtils.isEmpty(titles) ? View.GONE : View.VISIBLE);
        holder.activityView.setText(titles);
        // Freight of zero or less shows the free-shipping text; a positive value goes through
        // String.valueOf before formatting.
        holder.freightView.setText(merchant.yunfei > 0 ? "运费：¥ " + MoneyFormatter.formatWithCommas(String.valueOf(merchant.yunfei)) : "运费：包邮");

        // Detach before setText, so loading the stored remark into the box is not reported back as
        // a user edit.
        holder.remarkView.removeTextChangedListener(holder.watcher);
        holder.remarkView.setText(merchant.remask == null ? "" : merchant.remask);
        // A new watcher on each bind, kept on the holder so the next bind can remove exactly this
        // one.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position at edit time, since the card may have moved since it was bound.
                int current = holder.getAdapterPosition();
                if (remarkListener != null && current != RecyclerView.NO_POSITION) {
                    remarkListener.onRemarkChanged(current, s.toString());
                }
            }
        };
        holder.remarkView.addTextChangedListener(holder.watcher);
    }

    private View goodsRow(ViewGroup parent, ShoppingCarListDetailBean.getShopCarList goods) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_order_confirm_goods, parent, false);
        ImageUtils2.displayRoundedImage(goods.imgUrl, 8, 15, R.drawable.blank, (ImageView) row.findViewById(R.id.iv_goods));
        ((TextView) row.findViewById(R.id.tv_goods_name)).setText(goods.name);
        ((TextView) row.findViewById(R.id.tv_goods_specs)).setText(goods.specifications_titles == null
                ? "" : TextUtils.join(" ", goods.specifications_titles));
        // The activity price is used only in the value-added zone and only when non-empty;
        // otherwise the regular price is turned into a string.
        String price = zengZhiQu && !TextUtils.isEmpty(goods.activityPrice) ? goods.activityPrice : String.valueOf(goods.price);
        ((TextView) row.findViewById(R.id.tv_goods_price)).setText("¥ " + MoneyFormatter.formatWithCommas(price));
        ((TextView) row.findViewById(R.id.tv_goods_count)).setText("x" + goods.count);
        return row;
    }

    /**
     * Linear search over the confirmed activities, comparing this id's decimal text with each
     * entry's merchantId, e.g. merchant 42 matches "42". The first match with titles returns them
     * joined one per line. A match whose titles are null is skipped, and the search goes on. No
     * match gives an empty string.
     */
    private String activityTitles(long merchantId) {
        if (verifyInfo == null || verifyInfo.appOrderActivityTitleVos == null) {
            return "";
        }
        for (VerifyInfoBean.getOrderActivity vo : verifyInfo.appOrderActivityTitleVos) {
            if (String.valueOf(merchantId).equals(vo.merchantId) && vo.titles != null) {
                return TextUtils.join("\n", vo.titles);
            }
        }
        return "";
    }

    public interface RemarkListener {
        void onRemarkChanged(int position, String remark);
    }

    class MerchantHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        LinearLayout goodsLayout;
        TextView activityView;
        TextView freightView;
        EditText remarkView;
        /**
         * The watcher currently attached to remarkView; null until the first bind.
         */
        TextWatcher watcher;

        MerchantHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_merchant_name);
            goodsLayout = itemView.findViewById(R.id.ll_goods);
            activityView = itemView.findViewById(R.id.tv_activity_titles);
            freightView = itemView.findViewById(R.id.tv_freight);
            remarkView = itemView.findViewById(R.id.et_remark);
        }
    }
}
