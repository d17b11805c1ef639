/*
 * Injects UnpaidOrdersFragment's three view fields from a root view. The constructor finds each
 * view by id and casts it into place, failing if one is missing. unbind nulls them and clears its
 * own target.
 */
package com.zalverix.store.fragment.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class UnpaidOrdersFragment_ViewBinding implements Unbinder {
    private UnpaidOrdersFragment target;

    @UiThread
    public UnpaidOrdersFragment_ViewBinding(UnpaidOrdersFragment target, View source) {
        this.target = target;

        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnpaidOrdersFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvList = null;
        target.springView = null;
        target.layoutNoData = null;
    }
}
