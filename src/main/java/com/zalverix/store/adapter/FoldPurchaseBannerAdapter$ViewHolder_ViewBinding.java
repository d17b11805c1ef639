/*
 * Wires a FoldPurchaseBannerAdapter.ViewHolder to its row view. Seven fields (one image, five text
 * views and a RelativeLayout) are each found by the id of the same name and cast to the declared
 * class. A missing or mistyped view makes the constructor throw. unbind nulls those seven fields
 * so the holder drops its view references. It may run once; a second call throws
 * IllegalStateException because the holder reference is cleared first.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class FoldPurchaseBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoldPurchaseBannerAdapter.ViewHolder target;

  @UiThread
  public FoldPurchaseBannerAdapter$ViewHolder_ViewBinding(FoldPurchaseBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the field in the exception thrown when its view is missing.
    target.commodityImages = Utils.findRequiredViewAsType(source, R.id.commodityImages, "field 'commodityImages'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.commodityPrices = Utils.findRequiredViewAsType(source, R.id.commodityPrices, "field 'commodityPrices'", TextView.class);
    target.afterTheDiscount = Utils.findRequiredViewAsType(source, R.id.afterTheDiscount, "field 'afterTheDiscount'", TextView.class);
    target.afterDiscountPrice = Utils.findRequiredViewAsType(source, R.id.afterDiscountPrice, "field 'afterDiscountPrice'", TextView.class);
    target.preferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferentialPrice, "field 'preferentialPrice'", TextView.class);
    target.priceDetails = Utils.findRequiredViewAsType(source, R.id.priceDetails, "field 'priceDetails'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoldPurchaseBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityImages = null;
    target.titleName = null;
    target.commodityPrices = null;
    target.afterTheDiscount = null;
    target.afterDiscountPrice = null;
    target.preferentialPrice = null;
    target.priceDetails = null;
  }
}
