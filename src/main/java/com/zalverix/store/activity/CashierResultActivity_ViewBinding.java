/*
 * Binds CashierResultActivity to its layout. The constructor looks up eight required views under a
 * root view, stores them in the activity's fields, and gives the two buttons click listeners that
 * forward to onViewClicked(View). The two button views are also kept here, so unbind can null the
 * activity's fields and remove both listeners. unbind may run only once; a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CashierResultActivity_ViewBinding implements Unbinder {
  private CashierResultActivity target;

  private View cashierBackFirstView;

  private View cashierBackOrderView;

  @UiThread
  public CashierResultActivity_ViewBinding(CashierResultActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierResultActivity_ViewBinding(final CashierResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type. All the iv-prefixed
    // fields except ivCashierPay are bound as TextView.
    target.tvCashierMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashier_money, "field 'tvCashierMoney'", TextView.class);
    target.ivCashierName = Utils.findRequiredViewAsType(source, R.id.iv_cashier_name, "field 'ivCashierName'", TextView.class);
    target.ivCashierPhone = Utils.findRequiredViewAsType(source, R.id.iv_cashier_phone, "field 'ivCashierPhone'", TextView.class);
    target.ivCashierLocation = Utils.findRequiredViewAsType(source, R.id.iv_cashier_location, "field 'ivCashierLocation'", TextView.class);
    target.ivCashierPay = Utils.findRequiredViewAsType(source, R.id.iv_cashier_pay, "field 'ivCashierPay'", ImageView.class);
    target.ivCashierWay = Utils.findRequiredViewAsType(source, R.id.iv_cashier_way, "field 'ivCashierWay'", TextView.class);
    // Only the two buttons get listeners, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_cashier_back_first, "field 'btnCashierBackFirst' and method 'onViewClicked'");
    target.btnCashierBackFirst = Utils.castView(view, R.id.btn_cashier_back_first, "field 'btnCashierBackFirst'", Button.class);
    cashierBackFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cashier_back_order, "field 'btnCashierBackOrder' and method 'onViewClicked'");
    target.btnCashierBackOrder = Utils.castView(view, R.id.btn_cashier_back_order, "field 'btnCashierBackOrder'", Button.class);
    cashierBackOrderView = view;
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
    CashierResultActivity target = this.target;
    // A second unbind call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashierMoney = null;
    target.ivCashierName = null;
    target.ivCashierPhone = null;
    target.ivCashierLocation = null;
    target.ivCashierPay = null;
    target.ivCashierWay = null;
    target.btnCashierBackFirst = null;
    target.btnCashierBackOrder = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    cashierBackFirstView.setOnClickListener(null);
    cashierBackFirstView = null;
    cashierBackOrderView.setOnClickListener(null);
    cashierBackOrderView = null;
  }
}
