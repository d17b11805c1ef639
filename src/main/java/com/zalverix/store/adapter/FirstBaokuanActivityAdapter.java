/*
 * Adapter over HomeDataBean2.TabItem rows that shows the same fixed banner drawable in iv_activity
 * for every item. The item's contents are ignored; the list given to the constructor only sets the
 * row count.
 */
package com.zalverix.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.bean.HomeDataBean2;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class FirstBaokuanActivityAdapter extends BaseQuickAdapter<HomeDataBean2.TabItem,BaseViewHolder> {

    public FirstBaokuanActivityAdapter(int layoutResId, @Nullable List<HomeDataBean2.TabItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean2.TabItem item) {
        helper.setImageResource(R.id.iv_activity,R.drawable.banner1_home_second_page);
    }
}
