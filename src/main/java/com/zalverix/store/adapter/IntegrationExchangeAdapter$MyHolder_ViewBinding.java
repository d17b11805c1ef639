/*
 * Connects each view field of IntegrationExchangeAdapter.MyHolder to its view inside an inflated
 * item layout, and later clears those fields. The constructor looks up every view by id in the
 * source view and stores it in the holder. unbind nulls the same fields and can run only once per
 * binding object.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class IntegrationExchangeAdapter$MyHolder_ViewBinding implements Unbinder {
    private IntegrationExchangeAdapter.MyHolder target;

    @UiThread
    public IntegrationExchangeAdapter$MyHolder_ViewBinding(IntegrationExchangeAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout needs all six ids with these types.
        target.ivShoppingPic = Utils.findRequiredViewAsType(source, R.id.iv_shopping_pic, "field 'ivShoppingPic'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
        target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
        target.tvObtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tvObtain'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegrationExchangeAdapter.MyHolder target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShoppingPic = null;
        target.tvShopName = null;
        target.tvPrePrice = null;
        target.tvIntegration = null;
        target.tvObtain = null;
        target.llItem = null;
    }
}
