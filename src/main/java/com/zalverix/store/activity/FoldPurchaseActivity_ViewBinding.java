/*
 * Looks up FoldPurchaseActivity's seven view fields by id under a root view and stores them on the
 * activity; no listeners are attached here. unbind clears all of them and rejects a second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalverix.store.R;

public class FoldPurchaseActivity_ViewBinding implements Unbinder {
  private FoldPurchaseActivity target;

  @UiThread
  public FoldPurchaseActivity_ViewBinding(FoldPurchaseActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoldPurchaseActivity_ViewBinding(FoldPurchaseActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong type fails here at bind
    // time rather than later as a null field.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.activityBgImg = Utils.findRequiredViewAsType(source, R.id.activityBgImg, "field 'activityBgImg'", ImageView.class);
    // bgToolbar stays a plain View because the activity only changes its alpha.
    target.bgToolbar = Utils.findRequiredView(source, R.id.bg_toolbar, "field 'bgToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerList = Utils.findRequiredViewAsType(source, R.id.bannerList, "field 'bannerList'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.classPager = Utils.findRequiredViewAsType(source, R.id.classPager, "field 'classPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoldPurchaseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields need clearing, since this binding set no listeners.
    target.appbar = null;
    target.activityBgImg = null;
    target.bgToolbar = null;
    target.toolbar = null;
    target.bannerList = null;
    target.tabLayout = null;
    target.classPager = null;
  }
}
