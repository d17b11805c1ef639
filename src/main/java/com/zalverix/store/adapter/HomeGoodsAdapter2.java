/*
 * Declares a multi-type quick adapter over the same goods items as HomeGoodsAdapter, but it
 * registers no item layouts and its convert binds nothing.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.bean.GoodsListBean;

import java.util.List;

public class HomeGoodsAdapter2 extends BaseMultiItemQuickAdapter<GoodsListBean.getGoods, BaseViewHolder> {

    public HomeGoodsAdapter2(List<GoodsListBean.getGoods> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.getGoods item) {
    }
}
