/*
 * Connects each view field of FoldPurchaseClassAdapter.ViewHolder to its view inside an inflated
 * item layout, and later clears those fields again. The constructor looks up every view by id in
 * the source view and stores it in the holder. unbind then sets the same fields back to null, and
 * it can run only once per binding object.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FoldPurchaseClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FoldPurchaseClassAdapter.ViewHolder target;

    @UiThread
    public FoldPurchaseClassAdapter$ViewHolder_ViewBinding(FoldPurchaseClassAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the source
        // view or the view has another type, so the item layout must contain all six ids with
        // these view types.
        target.commodityImages = Utils.findRequiredViewAsType(source, R.id.commodityImages, "field 'commodityImages'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.commodityPrices = Utils.findRequiredViewAsType(source, R.id.commodityPrices, "field 'commodityPrices'", TextView.class);
        target.preferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferentialPrice, "field 'preferentialPrice'", TextView.class);
        target.afterTheDiscount = Utils.findRequiredViewAsType(source, R.id.afterTheDiscount, "field 'afterTheDiscount'", TextView.class);
        target.afterDiscountPrice = Utils.findRequiredViewAsType(source, R.id.afterDiscountPrice, "field 'afterDiscountPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoldPurchaseClassAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so unbinding twice is reported
        // rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commodityImages = null;
        target.titleName = null;
        target.commodityPrices = null;
        target.preferentialPrice = null;
        target.afterTheDiscount = null;
        target.afterDiscountPrice = null;
    }
}
