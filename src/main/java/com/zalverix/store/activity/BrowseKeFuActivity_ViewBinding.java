/*
 * Connects BrowseKeFuActivity's webView field to the view with id R.id.webView and clears it again
 * on unbind. The one-argument constructor searches the activity's decor view. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class BrowseKeFuActivity_ViewBinding implements Unbinder {
  private BrowseKeFuActivity target;

  @UiThread
  public BrowseKeFuActivity_ViewBinding(BrowseKeFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseKeFuActivity_ViewBinding(BrowseKeFuActivity target, View source) {
    this.target = target;

    // Fails with an exception if no view with this id exists or if it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseKeFuActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
  }
}
