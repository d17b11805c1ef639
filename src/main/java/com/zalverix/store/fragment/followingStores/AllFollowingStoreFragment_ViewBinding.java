/*
 * Routes clicks on the tvInfo and btnAllCancel views of an AllFollowingStoreFragment to its single
 * onViewClicked method. The views are found under the passed root and kept only so that unbind can
 * clear their listeners; a second unbind throws IllegalStateException.
 */
package com.zalverix.store.fragment.followingStores;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AllFollowingStoreFragment_ViewBinding implements Unbinder {
  private AllFollowingStoreFragment target;

  private View tvInfoView;

  private View btnAllCancelView;

  @UiThread
  public AllFollowingStoreFragment_ViewBinding(final AllFollowingStoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onViewClicked'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllCancel, "method 'onViewClicked'");
    btnAllCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFollowingStoreFragment target = this.target;
    // Reading target and then nulling it makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the fragment, so it is removed before the field is cleared; otherwise
    // the view would keep the fragment reachable.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    btnAllCancelView.setOnClickListener(null);
    btnAllCancelView = null;
  }
}
