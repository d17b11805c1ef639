/*
 * Finds the web screen's title bar, WebView and title images under a root view, stores them in
 * ShopWebViewActivity's fields and makes the back button call onViewClicked. The back view is also
 * kept here so unbind can remove its listener. unbind nulls every field it set and throws on a
 * second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ShopWebViewActivity_ViewBinding implements Unbinder {
  private ShopWebViewActivity target;

  private View backView;

  @UiThread
  public ShopWebViewActivity_ViewBinding(ShopWebViewActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebViewActivity_ViewBinding(final ShopWebViewActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the message names the field that needed
    // it.
    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivTitle1 = Utils.findRequiredViewAsType(source, R.id.ivTitle1, "field 'ivTitle1'", ImageView.class);
    target.ivTitle2 = Utils.findRequiredViewAsType(source, R.id.ivTitle2, "field 'ivTitle2'", ImageView.class);
    target.rlttip = Utils.findRequiredViewAsType(source, R.id.rlttip, "field 'rlttip'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores repeated taps until the current one is handled, so
    // callJsBack is not sent twice by one double tap.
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
    ShopWebViewActivity target = this.target;
    // Nulling target first makes any later call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvH5Title = null;
    target.webview = null;
    target.rlTitle = null;
    target.ivTitle1 = null;
    target.ivTitle2 = null;
    target.rlttip = null;

    // Removing the listener stops the back view from pointing at the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
