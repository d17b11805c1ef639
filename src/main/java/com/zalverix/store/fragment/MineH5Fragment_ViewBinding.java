/*
 * Binds MineH5Fragment's WebView and back view from the inflated layout and clears them on unbind.
 * Both lookups are required, so a layout missing either id fails at bind time. Calling unbind
 * twice throws, since the target is already cleared.
 */
package com.zalverix.store.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class MineH5Fragment_ViewBinding implements Unbinder {
  private MineH5Fragment target;

  @UiThread
  public MineH5Fragment_ViewBinding(MineH5Fragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mViewback = Utils.findRequiredView(source, R.id.view_back, "field 'mViewback'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mViewback = null;
  }
}
