/*
 * Connects ConsumedCouponFragment's three view fields to views inside a given root and releases
 * them again through Butterknife's Unbinder.
 */
package com.zalverix.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;

public class ConsumedCouponFragment_ViewBinding implements Unbinder {
    private ConsumedCouponFragment target;

    @UiThread
    public ConsumedCouponFragment_ViewBinding(ConsumedCouponFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source and names the field in the
        // message, so a layout without these views fails at bind time.
        target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumedCouponFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecords = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
    }
}
