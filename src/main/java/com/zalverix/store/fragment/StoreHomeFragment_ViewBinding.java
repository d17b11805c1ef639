/*
 * Wires a click on one view, found by resource id under the given root, to
 * StoreHomeFragment.onViewClicked() and removes that listener on unbind. unbind may run only once:
 * a second call throws because target is already null.
 */
package com.zalverix.store.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  private View clickView;

  @UiThread
  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297132, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
