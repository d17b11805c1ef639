/*
 * Binds frequently visited stores into a single-layout quick adapter, showing each store's logo
 * and name.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.order.OrderOftenBean;

/**
 *des:常逛店铺
 */
public class OftenBuyStoreAdapter extends BaseQuickAdapter<OrderOftenBean.OftenBuyStore, BaseViewHolder> {
    public OftenBuyStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOftenBean.OftenBuyStore item) {
        // The logo is requested only when a url exists; otherwise the image view is left as it
        // was.
        if (!TextUtils.isEmpty(item.merchantLogo)) {
            ImageView ivGoodImg = helper.getView(R.id.iv_store_logo);
            Glide.with(mContext).load(item.merchantLogo).into(ivGoodImg);
        }
        helper.setText(R.id.tv_store_name,item.merchantName);
    }
}
