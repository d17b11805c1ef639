/*
 * Connects each view field of OneYuanShopAdapter.ViewHolder to its view in an inflated row, then
 * lets those links be dropped. ButterKnife.bind in the holder's constructor creates this binder,
 * and its constructor fills all seven fields at once. unbind releases them and may run once per
 * binder.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class OneYuanShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private OneYuanShopAdapter.ViewHolder holder;

  @UiThread
  public OneYuanShopAdapter$ViewHolder_ViewBinding(OneYuanShopAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if source has no view with that id or the view is not the named class.
    // The row layout must therefore contain all seven ids with these types.
    target.commodityImages = Utils.findRequiredViewAsType(source, R.id.commodityImages, "field 'commodityImages'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.commodityPrices = Utils.findRequiredViewAsType(source, R.id.commodityPrices, "field 'commodityPrices'", TextView.class);
    target.priceDetails = Utils.findRequiredViewAsType(source, R.id.priceDetails, "field 'priceDetails'", LinearLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.tipTextLayout = Utils.findRequiredViewAsType(source, R.id.tipTextLayout, "field 'tipTextLayout'", RelativeLayout.class);
    target.preferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferentialPrice, "field 'preferentialPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneYuanShopAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.commodityImages = null;
    target.titleName = null;
    target.commodityPrices = null;
    target.priceDetails = null;
    target.tipText = null;
    target.tipTextLayout = null;
    target.preferentialPrice = null;
  }
}
