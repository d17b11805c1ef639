/*
 * Connects ConsumedCouponsActivity2 to its layout by looking up each annotated view in a root view
 * and assigning it to the activity's matching field. The three tab views also get click listeners
 * that forward to onTabClicked. unbind reverses this: it clears every field, removes the tab
 * listeners and drops the activity reference, so it succeeds once per binding.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.zalverix.store.R;

public class ConsumedCouponsActivity2_ViewBinding implements Unbinder {
  private ConsumedCouponsActivity2 target;

  /**
   * These hold the tab views here so unbind can still reach them after the activity's fields are
   * set to null.
   */
  private View tvTabAllView;

  private View tvTabInView;

  private View tvTabOutView;

  @UiThread
  public ConsumedCouponsActivity2_ViewBinding(ConsumedCouponsActivity2 target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumedCouponsActivity2_ViewBinding(final ConsumedCouponsActivity2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The text string names
    // the field in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBeOverdueTime = Utils.findRequiredViewAsType(source, R.id.tv_be_overdue_time, "field 'tvBeOverdueTime'", TextView.class);
    target.toObtain = Utils.findRequiredViewAsType(source, R.id.toObtain, "field 'toObtain'", Button.class);
    target.tvTitleRecords = Utils.findRequiredViewAsType(source, R.id.tv_title_records, "field 'tvTitleRecords'", TextView.class);
    target.bgToolbar = Utils.findRequiredView(source, R.id.bg_toolbar, "field 'bgToolbar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Each tab lookup is split into find, cast and listener steps because one view serves both a
    // field and the onTabClicked handler.
    View view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onTabClicked'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    tvTabAllView = view;
    // The debouncing listener ignores a click that arrives right after another, then passes the
    // clicked view to onTabClicked, whose id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_in, "field 'tvTabIn' and method 'onTabClicked'");
    target.tvTabIn = Utils.castView(view, R.id.tv_tab_in, "field 'tvTabIn'", TextView.class);
    tvTabInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_out, "field 'tvTabOut' and method 'onTabClicked'");
    target.tvTabOut = Utils.castView(view, R.id.tv_tab_out, "field 'tvTabOut'", TextView.class);
    tvTabOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CircularRevealCoordinatorLayout.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
    target.oneYuanTv = Utils.findRequiredViewAsType(source, R.id.oneYuanTv, "field 'oneYuanTv'", TextView.class);
    target.foldPurchaseTv = Utils.findRequiredViewAsType(source, R.id.foldPurchaseTv, "field 'foldPurchaseTv'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumedCouponsActivity2 target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvBalance = null;
    target.tvBeOverdueTime = null;
    target.toObtain = null;
    target.tvTitleRecords = null;
    target.bgToolbar = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.tvTabAll = null;
    target.tvTabIn = null;
    target.tvTabOut = null;
    target.layoutTabs = null;
    target.viewPager = null;
    target.coordinator = null;
    target.homeTv = null;
    target.oneYuanTv = null;
    target.foldPurchaseTv = null;
    target.iconLayout = null;

    // Listeners are removed through the stored views because the activity's tab fields were
    // already set to null above.
    tvTabAllView.setOnClickListener(null);
    tvTabAllView = null;
    tvTabInView.setOnClickListener(null);
    tvTabInView = null;
    tvTabOutView.setOnClickListener(null);
    tvTabOutView = null;
  }
}
