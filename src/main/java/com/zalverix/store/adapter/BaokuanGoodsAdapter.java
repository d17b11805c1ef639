/*
 * Adapter over HomeDataBean2.TabItem rows whose convert binds nothing. Each row therefore shows
 * its layout exactly as inflated from layoutResId, and the data list only sets how many rows
 * appear.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.bean.HomeDataBean2;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class BaokuanGoodsAdapter extends BaseQuickAdapter<HomeDataBean2.TabItem,BaseViewHolder> {


    public BaokuanGoodsAdapter(int layoutResId, @Nullable List<HomeDataBean2.TabItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean2.TabItem item) {

    }
}
