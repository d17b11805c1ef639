/*
 * ButterKnife binder for BaseCouponsActivity2. The constructor looks up each required view in the
 * given root, stores it in the activity's fields and routes clicks on the three tab labels to
 * onTabClicked. unbind reverses that work: it nulls the fields, detaches the click listeners and
 * refuses a second call.
 */
package com.zalverix.store.activity;

import android.view.View;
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
import com.zalverix.store.R;

public class BaseCouponsActivity2_ViewBinding implements Unbinder {
  private BaseCouponsActivity2 target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public BaseCouponsActivity2_ViewBinding(BaseCouponsActivity2 target) {
    // Uses the window's decor view as the root, so it must run after the content view is set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCouponsActivity2_ViewBinding(final BaseCouponsActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view has the
    // wrong type, so every id here must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerRecords = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pagerRecords'", ViewPager.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btn_transfer, "field 'btnTransfer'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
    target.tvTitleRecords = Utils.findRequiredViewAsType(source, R.id.tv_title_records, "field 'tvTitleRecords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onTabClicked'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    // The view is kept separately so unbind can detach its listener after the target's fields have
    // been nulled.
    viewSource = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so rapid taps reach onTabClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_in, "field 'tvTabIn' and method 'onTabClicked'");
    target.tvTabIn = Utils.castView(view, R.id.tv_tab_in, "field 'tvTabIn'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_out, "field 'tvTabOut' and method 'onTabClicked'");
    target.tvTabOut = Utils.castView(view, R.id.tv_tab_out, "field 'tvTabOut'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCouponsActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagerRecords = null;
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.layoutTop = null;
    target.tvBalance = null;
    target.btnTransfer = null;
    target.btnWithdrawal = null;
    target.tvTitleRecords = null;
    target.tvTabAll = null;
    target.tvTabIn = null;
    target.tvTabOut = null;

    // Removing the listeners drops their captured reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
