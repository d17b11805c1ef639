/*
 * Binds ShowPayCodeDialog's ivPayCode to the view with id iv_pay_code and clears it again in
 * unbind.
 */
package com.zalverix.store.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ShowPayCodeDialog_ViewBinding implements Unbinder {
  private ShowPayCodeDialog target;

  @UiThread
  public ShowPayCodeDialog_ViewBinding(ShowPayCodeDialog target) {
    // Searches from the window's decor view, which holds the content view set in the dialog's
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPayCodeDialog_ViewBinding(ShowPayCodeDialog target, View source) {
    this.target = target;

    target.ivPayCode = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'ivPayCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPayCodeDialog target_ = target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target_ == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    target_.ivPayCode = null;
  }
}
