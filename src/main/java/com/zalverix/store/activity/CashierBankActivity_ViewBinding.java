/*
 * Connects CashierBankActivity to its layout. The constructor looks up each required view by id
 * under a root view, stores the typed views in the activity's fields, and attaches click
 * listeners. Every listener forwards to the activity's single onViewClicked(View) handler, which
 * must tell the clicks apart by view id. The five clickable views are also kept in this object's
 * own fields so unbind can detach their listeners later. unbind nulls every field the constructor
 * filled and removes every listener; calling it a second time throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class CashierBankActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private CashierBankActivity target;

  /**
   * A reference is kept for each clickable view, including those with no field in the activity, so
   * that unbind can remove its listener.
   */
  private View bankCardSelectedView;

  private View addBankCardView;

  private View cleanView;

  private View confirmView;

  private View backView;

  @UiThread
  public CashierBankActivity_ViewBinding(CashierBankActivity target) {
    // With only the activity given, views are searched in the whole window, starting from its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierBankActivity_ViewBinding(final CashierBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description when the id is absent, so
    // a layout without rltBankCardSelected cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.rltBankCardSelected, "field 'rltBankCardSelected' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it, and fails with
    // the description if it is not.
    target.rltBankCardSelected = Utils.castView(view, R.id.rltBankCardSelected, "field 'rltBankCardSelected'", RelativeLayout.class);
    bankCardSelectedView = view;
    // The debouncing listener drops a click that follows too quickly on an earlier one. It passes
    // on the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAddBankCard, "field 'rltAddBankCard' and method 'onViewClicked'");
    target.rltAddBankCard = Utils.castView(view, R.id.rltAddBankCard, "field 'rltAddBankCard'", RelativeLayout.class);
    addBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored in fields and get no listener; a missing id or a wrong widget
    // type fails just as above.
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.ivBankCardListType = Utils.findRequiredViewAsType(source, R.id.ivBankCardListType, "field 'ivBankCardListType'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.rlvcardList = Utils.findRequiredViewAsType(source, R.id.rlvcardList, "field 'rlvcardList'", RecyclerView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", ImageView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tvPoundage, "field 'tvPoundage'", TextView.class);
    target.tvYunFujifeng = Utils.findRequiredViewAsType(source, R.id.tvYunFujifeng, "field 'tvYunFujifeng'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.lltInfoContainer = Utils.findRequiredViewAsType(source, R.id.lltInfoContainer, "field 'lltInfoContainer'", LinearLayout.class);
    // btnClean, btnConfirm and rltBack get a listener but no activity field, so only this object
    // holds a reference to them.
    view = Utils.findRequiredView(source, R.id.btnClean, "method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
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
    CashierBankActivity target = this.target;
    // Calling unbind twice is treated as an error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above rejects any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.rltBankCardSelected = null;
    target.rltAddBankCard = null;
    target.tvAllMoney = null;
    target.tvUserName = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.ivBankCardListType = null;
    target.ivAdd = null;
    target.rlvcardList = null;
    target.tvCash = null;
    target.etMoney = null;
    target.ivBankIcon = null;
    target.tvPoundage = null;
    target.tvYunFujifeng = null;
    target.tvInfo = null;
    target.lltInfoContainer = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    bankCardSelectedView.setOnClickListener(null);
    bankCardSelectedView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
