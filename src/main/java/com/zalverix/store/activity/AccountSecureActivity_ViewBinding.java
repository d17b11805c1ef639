/*
 * Connects AccountSecureActivity to its views: it looks up tvLianPay and puts debounced click
 * listeners on the three rows, and each listener forwards to onViewClicked. It keeps the row views
 * in fields so that unbind can remove the listeners and clear the activity's field later.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AccountSecureActivity_ViewBinding implements Unbinder {
  private AccountSecureActivity target;

  private View viewLoginPwd;

  private View viewPayPwd;

  private View viewLF;

  @UiThread
  public AccountSecureActivity_ViewBinding(AccountSecureActivity target) {
    // Uses the window's decor view as the root when looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecureActivity_ViewBinding(final AccountSecureActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing under source, and its error message names the
    // field or method text passed here.
    target.tvLianPay = Utils.findRequiredViewAsType(source, R.id.tv_lian_pay, "field 'tvLianPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltLoginPwd, "method 'onViewClicked'");
    viewLoginPwd = view;
    // A debouncing listener ignores a second tap that comes in right after the first, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltPayPwd, "method 'onViewClicked'");
    viewPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltLF, "method 'onViewClicked'");
    viewLF = view;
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
    AccountSecureActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLianPay = null;

    // Removing the listeners drops their references back to the activity, so a released view no
    // longer keeps it reachable.
    viewLoginPwd.setOnClickListener(null);
    viewLoginPwd = null;
    viewPayPwd.setOnClickListener(null);
    viewPayPwd = null;
    viewLF.setOnClickListener(null);
    viewLF = null;
  }
}
