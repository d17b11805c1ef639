/*
 * Binds MenuButtonFragment's container field to the ll_container view, and fails if that view is
 * absent or is not a LinearLayout. unbind nulls the field, and any call after the first throws
 * IllegalStateException.
 */
package com.zalverix.store.fragment.store;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class MenuButtonFragment_ViewBinding implements Unbinder {
  private MenuButtonFragment target;

  @UiThread
  public MenuButtonFragment_ViewBinding(MenuButtonFragment target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuButtonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
