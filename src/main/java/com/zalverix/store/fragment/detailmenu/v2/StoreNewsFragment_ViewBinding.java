/*
 * Connects two clickable views in a StoreNewsFragment's layout to its onViewClicked handler, and
 * disconnects them again. The constructor finds each view under source, keeps it in a field and
 * gives it a debouncing listener; unbind undoes this and works only once. Both views share one
 * handler, so the fragment must tell them apart by the clicked view.
 */
package com.zalverix.store.fragment.detailmenu.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class StoreNewsFragment_ViewBinding implements Unbinder {
  private StoreNewsFragment target;

  private View ctvStoreBrifAttentionView;

  private View btnGotoMainPageView;

  @UiThread
  public StoreNewsFragment_ViewBinding(final StoreNewsFragment target, View source) {
    this.target = target;

    View view;
    // The text only names what needed the view, for the exception thrown when the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.ctv_store_brif_attention, "method 'onViewClicked'");
    ctvStoreBrifAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_main_page, "method 'onViewClicked'");
    btnGotoMainPageView = view;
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
    StoreNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ctvStoreBrifAttentionView.setOnClickListener(null);
    ctvStoreBrifAttentionView = null;
    btnGotoMainPageView.setOnClickListener(null);
    btnGotoMainPageView = null;
  }
}
