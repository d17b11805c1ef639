/*
 * Binds frequently bought goods into a single-layout quick adapter, showing a rounded product
 * image and the price formatted with commas.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.RoundedCornersTransform;
import com.zalverix.store.bean.order.OrderOftenBean;
import com.zalverix.store.utils.MoneyFormatter;

/**
 * des:常买商品
 */
public class OftenBuyGoodsAdapter extends BaseQuickAdapter<OrderOftenBean.OftenBuyGoods, BaseViewHolder> {
    public OftenBuyGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOftenBean.OftenBuyGoods item) {
        ImageView ivGoodImg = helper.getView(R.id.iv_good_logo);
        // With a url, the image loads with corners rounded by RoundedCornersTransform at 20.0F.
        // Without one, any earlier Glide load on the recycled view is cleared.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            RequestOptions options = new RequestOptions().transform(new RoundedCornersTransform(mContext, 20.0F));
            Glide.with(mContext).load(item.imgUrl).apply(options).into(ivGoodImg);
        } else {
            Glide.with(mContext).clear(ivGoodImg);
        }
        // The price is turned into a String first, because formatWithCommas is called with text
        // here.
        helper.setText(R.id.tv_good_price, MoneyFormatter.formatWithCommas(String.valueOf(item.price)));
    }
}
