/*
 * Connects the activity's annotated fields to views from its layout by id and attaches click
 * listeners that call its handler methods. The two finish buttons both call onViewClicked, which
 * tells them apart by id; the code button calls requestSendSmsToken. unbind reverses all of this
 * once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  private View viewBtnFinish;

  private View viewBtnConFinish;

  private View viewBtnAddaccountCode;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, with the quoted description naming the field.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    // The view is kept so that unbind can detach its listener later.
    viewBtnFinish = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_accout_phone_number, "field 'etAccoutPhoneNumber'", EditText.class);
    target.etAddaccountCode = Utils.findRequiredViewAsType(source, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_addaccount_code, "field 'btnAddaccountCode' and method 'requestSendSmsToken'");
    target.btnAddaccountCode = Utils.castView(view, R.id.btn_addaccount_code, "field 'btnAddaccountCode'", Button.class);
    viewBtnAddaccountCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestSendSmsToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConFinish, "field 'btnConFinish' and method 'onViewClicked'");
    target.btnConFinish = Utils.castView(view, R.id.btnConFinish, "field 'btnConFinish'", Button.class);
    viewBtnConFinish = view;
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
    SetPayPasswordActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnFinish = null;
    target.etAccoutPhoneNumber = null;
    target.etAddaccountCode = null;
    target.btnAddaccountCode = null;
    target.btnConFinish = null;

    // Removing listeners stops clicks from reaching the activity after its fields are cleared.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnAddaccountCode.setOnClickListener(null);
    viewBtnAddaccountCode = null;
    viewBtnConFinish.setOnClickListener(null);
    viewBtnConFinish = null;
  }
}
