/*
 * Binds the view fields of OneYuanShopActivit to views found by id in its window, and clears them
 * again in unbind.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;

public class OneYuanShopActivit_ViewBinding implements Unbinder {
  private OneYuanShopActivit target;

  @UiThread
  public OneYuanShopActivit_ViewBinding(OneYuanShopActivit target) {
    // Uses the window's decor view as root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the field's name if the id is missing or, for the typed lookups, the
   * view has another type, so a layout change fails at bind time.
   */
  @UiThread
  public OneYuanShopActivit_ViewBinding(OneYuanShopActivit target, View source) {
    this.target = target;

    target.bgToolbar = Utils.findRequiredView(source, R.id.bg_toolbar, "field 'bgToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.oneYuanShopList = Utils.findRequiredViewAsType(source, R.id.oneYuanShopList, "field 'oneYuanShopList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goTopLayout = Utils.findRequiredViewAsType(source, R.id.goTopLayout, "field 'goTopLayout'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneYuanShopActivit target = this.target;
    // Clearing target before the fields makes the binding single-use: a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, and using any of these fields gives a
    // NullPointerException.
    target.bgToolbar = null;
    target.toolbar = null;
    target.appbar = null;
    target.oneYuanShopList = null;
    target.refreshLayout = null;
    target.goTopLayout = null;
    target.bgImg = null;
  }
}
