/*
 * Adds the three shortcut TextViews of CashableCouponsActivity2 to the bindings its base class
 * sets up. No click listeners are attached here, because the activity wires those clicks itself.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CashableCouponsActivity2_ViewBinding extends BaseCouponsActivity2_ViewBinding {
  private CashableCouponsActivity2 activity;

  @UiThread
  public CashableCouponsActivity2_ViewBinding(CashableCouponsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashableCouponsActivity2_ViewBinding(CashableCouponsActivity2 target, View source) {
    // The base binding runs first, so its fields exist before these are filled.
    super(target, source);

    this.activity = target;

    target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
    target.oneYuanTv = Utils.findRequiredViewAsType(source, R.id.oneYuanTv, "field 'oneYuanTv'", TextView.class);
    target.foldPurchaseTv = Utils.findRequiredViewAsType(source, R.id.foldPurchaseTv, "field 'foldPurchaseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CashableCouponsActivity2 target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.homeTv = null;
    target.oneYuanTv = null;
    target.foldPurchaseTv = null;

    // Base fields are cleared after this class's own. A second unbind fails at the null check
    // above before it gets here.
    super.unbind();
  }
}
