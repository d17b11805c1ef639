/*
 * Looks up the WebView and the back layout in ZhaoShangWebActivity's window, assigns them to its
 * fields, and nulls them in unbind. No click listeners are attached here, so the back layout has
 * no handler from this class.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ZhaoShangWebActivity_ViewBinding implements Unbinder {
  private ZhaoShangWebActivity target;

  @UiThread
  public ZhaoShangWebActivity_ViewBinding(ZhaoShangWebActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoShangWebActivity_ViewBinding(ZhaoShangWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rlAboutmineBack = Utils.findRequiredViewAsType(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoShangWebActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlAboutmineBack = null;
  }
}
