/*
 * Assigns the WebViewFragment's WebView, back view and SpringView from the given root, and throws
 * if an id is missing or a view has the wrong type. unbind clears those fields and may run only
 * once; a second call throws.
 */
package com.zalverix.store.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mViewback = Utils.findRequiredView(source, R.id.view_back, "field 'mViewback'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SpringView.class);
  }

  /**
   * Subclasses that override unbind must call this method. Afterwards all three fragment fields
   * are null, so fragment code that runs later, such as onEvent, finds mWebView null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mViewback = null;
    target.swipeLayout = null;
  }
}
