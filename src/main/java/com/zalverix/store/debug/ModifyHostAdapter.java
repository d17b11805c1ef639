package com.zalverix.store.debug;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalverix.store.R;
import com.zalverix.store.api2.ApiUrls;

/**
 * Rows of the host debug screen, one per configured host; the host in use is shown in red.
 */
public class ModifyHostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ModifyHostAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean current = getData().indexOf(item) == ApiUrls.hostType;
        helper.setText(R.id.tv_host, item);
        helper.setTextColor(R.id.tv_host, current ? Color.parseColor("#ff5041") : Color.parseColor("#333333"));
    }
}
