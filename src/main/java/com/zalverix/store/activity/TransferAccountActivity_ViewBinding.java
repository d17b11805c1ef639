/*
 * Connects TransferAccountActivity's annotated fields and click handler to its layout views, and
 * undoes that link in unbind. The constructor finds each view by id under a root view and fills
 * the matching field. The back row, the fill-balance text, both pay buttons and the tip row each
 * get a listener that forwards to onViewClicked. The tip row has no field in the activity.
 * tvDollar, etCashierBankGet, tvCashierMoney and rltZhiFuBao are stored without listeners.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TransferAccountActivity_ViewBinding implements Unbinder {
  private TransferAccountActivity target;

  private View backView;

  private View bankGetView;

  private View payView;

  private View confirmPayView;

  private View tipView;

  @UiThread
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    // Roots the lookup at the window's decor view, so ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these views stops binding here.
    View view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    backView = view;
    // Each debounced listener passes the clicked view on, and onViewClicked picks the action from
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    target.etCashierBankGet = Utils.findRequiredViewAsType(source, R.id.et_cashier_bank_get, "field 'etCashierBankGet'", EditText.class);
    target.tvCashierMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashier_money, "field 'tvCashierMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashier_bank_get, "field 'tvCashierBankGet' and method 'onViewClicked'");
    target.tvCashierBankGet = Utils.castView(view, R.id.tv_cashier_bank_get, "field 'tvCashierBankGet'", TextView.class);
    bankGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltZhiFuBao = Utils.findRequiredViewAsType(source, R.id.rltZhiFuBao, "field 'rltZhiFuBao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnconPay, "field 'btnconPay' and method 'onViewClicked'");
    target.btnconPay = Utils.castView(view, R.id.btnconPay, "field 'btnconPay'", Button.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlttip, "method 'onViewClicked'");
    tipView = view;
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
    TransferAccountActivity target = this.target;
    // Calling unbind twice throws. The first call clears every stored field and removes all five
    // listeners, so the views stop calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAboutmineBack = null;
    target.tvDollar = null;
    target.etCashierBankGet = null;
    target.tvCashierMoney = null;
    target.tvCashierBankGet = null;
    target.rltZhiFuBao = null;
    target.btnPay = null;
    target.btnconPay = null;

    backView.setOnClickListener(null);
    backView = null;
    bankGetView.setOnClickListener(null);
    bankGetView = null;
    payView.setOnClickListener(null);
    payView = null;
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
