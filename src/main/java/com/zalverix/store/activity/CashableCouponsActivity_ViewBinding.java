/*
 * Binds the balance views of CashableCouponsActivity on top of its base binding. It also wires the
 * back, transfer and withdrawal buttons to the activity's methods through debouncing listeners.
 * The buttons are looked up only to receive clicks, so this class keeps them for unbind to detach
 * rather than storing them on the activity.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CashableCouponsActivity_ViewBinding extends BaseCouponsActivity_ViewBinding {
  private CashableCouponsActivity activity;

  private View backView;

  private View transferView;

  private View withdrawalView;

  @UiThread
  public CashableCouponsActivity_ViewBinding(CashableCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashableCouponsActivity_ViewBinding(final CashableCouponsActivity target, View source) {
    // The base binding has to run first, because the base fields belong to it and its unbind is
    // called last.
    super(target, source);

    this.activity = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    View view;
    // A missing button makes findRequiredView throw, and the error names the method the button was
    // meant to call.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'transfer'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'withdrawal'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
  }

  @Override
  public void unbind() {
    CashableCouponsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvBalance = null;
    target.tvBalanceTitle = null;

    // Removing each listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;

    // The base unbind goes last, so this class's fields and listeners are cleared before the base
    // binding runs its own null check and cleanup.
    super.unbind();
  }
}
