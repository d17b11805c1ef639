/*
 * Binds SplashActivity's start image and countdown label from the view tree and clears both on
 * unbind. Unlike the cart binding, it has no parent binding and no click handlers.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivStartLoad = Utils.findRequiredViewAsType(source, R.id.iv_start_load, "field 'ivStartLoad'", ImageView.class);
    target.tv_ad_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_tip, "field 'tv_ad_time_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartLoad = null;
    target.tv_ad_time_tip = null;
  }
}
