/*
 * Binds a click on btn_goto_main_page to onViewClicked and removes the listener on unbind. The
 * clicked view is passed along so the fragment can check its id. A second unbind throws, because
 * the first call sets target to null.
 */
package com.zalverix.store.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public final class StoreNewGoodsPageFragment_ViewBinding implements Unbinder {
  private StoreNewGoodsPageFragment target;

  private View gotoMainPageView;

  @UiThread
  public StoreNewGoodsPageFragment_ViewBinding(final StoreNewGoodsPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_goto_main_page, "method 'onViewClicked'");
    gotoMainPageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    gotoMainPageView.setOnClickListener(null);
    gotoMainPageView = null;
  }
}
