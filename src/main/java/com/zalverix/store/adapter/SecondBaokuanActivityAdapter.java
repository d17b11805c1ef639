/*
 * Lists HomeDataBean2.TabItem rows, each inflated from the layout id passed to the constructor.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.bean.HomeDataBean2;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public class SecondBaokuanActivityAdapter extends BaseQuickAdapter<HomeDataBean2.TabItem, BaseViewHolder> {

    public SecondBaokuanActivityAdapter(int layoutResId, @Nullable List<HomeDataBean2.TabItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean2.TabItem item) {

    }
}
