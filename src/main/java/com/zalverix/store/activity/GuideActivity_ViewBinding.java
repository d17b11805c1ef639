/*
 * Binds GuideActivity's pager, enter button and indicator by id, and routes clicks on the enter
 * button and on tv_skip to the activity's no-argument onViewClicked. The two click views are kept
 * here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.zalverix.store.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity activity;

  private View ivEnterFirstPageView;

  private View tvSkipView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.activity = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_guide, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_enter_first_page, "field 'ivEnterFirstPage' and method 'onViewClicked'");
    target.ivEnterFirstPage = view;
    ivEnterFirstPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    // tv_skip has no activity field; this reference is the only one and serves just its listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.activity;
    // Throws on a repeated unbind, since the view references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewPager = null;
    target.ivEnterFirstPage = null;
    target.indicator = null;

    ivEnterFirstPageView.setOnClickListener(null);
    ivEnterFirstPageView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
