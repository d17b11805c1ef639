/*
 * Binds recommended goods in order search: image, title, and either one price or an activity price
 * shown above the original price, which is struck through.
 */
package com.zalverix.store.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.order.OrderSearchRecommend;
import com.zalverix.store.utils.MoneyFormatter;

public class OrderSearchRecommendAdapter extends BaseQuickAdapter<OrderSearchRecommend, BaseViewHolder> {

    public OrderSearchRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSearchRecommend item) {
        ImageView goodsIcon = helper.getView(R.id.iv_scr);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // A fixed query suffix is appended to the image URL. An empty URL skips the load
            // entirely.
            Glide.with(mContext).load(item.imgUrl + "?imageView2/1/w/373/h/373").into(goodsIcon);
        }

        TextView tvShopCarMoney = helper.getView(R.id.tv_shop_car_money);
        double activityPrice = item.activityPrice;
        // Example: with activityPrice 89 and price 99, the main price is formatted from "89.0" and
        // "99.0" appears struck through. With activityPrice 0, the main price comes from price
        // instead.
        if (activityPrice > 0) {
            helper.setText(R.id.tv_shop_car_activity_money, MoneyFormatter.formatWithCommas(String.valueOf(activityPrice)));
            helper.setText(R.id.tv_shop_car_money, "" + MoneyFormatter.formatWithCommas(String.valueOf(item.price)));
            tvShopCarMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.tv_shop_car_activity_money, MoneyFormatter.formatWithCommas(String.valueOf(item.price)));
            // Emptying the text means only one price is visible, whatever paint flags a recycled
            // row still carries.
            tvShopCarMoney.setText("");
        }

        helper.setText(R.id.tv_goods_name, item.title);

    }
}
