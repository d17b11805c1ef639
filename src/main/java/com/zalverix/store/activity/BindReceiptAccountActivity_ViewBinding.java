/*
 * Puts the receipt-account form's views into BindReceiptAccountActivity's fields and wires nine
 * click sources. Eight of them go to the activity's onViewClicked, which has to tell them apart by
 * the view passed in. The ninth, iv_show_select_dialog, calls showImageSelectDialog instead. The
 * two account inputs and rltShowPhotoView are bound as fields only. unbind clears every field and
 * listener and may be called only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class BindReceiptAccountActivity_ViewBinding implements Unbinder {
  private BindReceiptAccountActivity target;

  /**
   * One View is kept for each click source, nine in all, only so unbind can detach the listeners.
   */
  private View ivBackView;

  private View rbWechatView;

  private View rbAlipayView;

  private View ivPhoneView;

  private View tvConfirmView;

  private View tvTakePhotoView;

  private View tvPhotoListView;

  private View tvPhotoCancelView;

  /**
   * This is the same view as target.rootView. It is held here because unbind nulls the target's
   * field before detaching the listener.
   */
  private View rootViewView;

  @UiThread
  public BindReceiptAccountActivity_ViewBinding(BindReceiptAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindReceiptAccountActivity_ViewBinding(final BindReceiptAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each click source is found as a plain View, cast into the typed field, remembered for
    // unbind, and then given a listener. The description string names both the field and the
    // handler, so the error for a missing id says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both radio buttons go to onViewClicked, which must tell them apart by id; the binding adds
    // no checked-state handling of its own.
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
    target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    rbWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    rbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two inputs get no listener and are only reached through the fields.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
    // Field ivPhone is bound to id iv_show_select_dialog. Unlike the other click sources, its tap
    // calls showImageSelectDialog, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_show_select_dialog, "field 'ivPhone' and method 'showImageSelectDialog'");
    target.ivPhone = Utils.castView(view, R.id.iv_show_select_dialog, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageSelectDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTakePhoto, tvPhotoList and tvPhotoCancel also go to onViewClicked, so that handler has to
    // distinguish them by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_Take_Photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_Take_Photo, "field 'tvTakePhoto'", TextView.class);
    tvTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PhotoList, "field 'tvPhotoList' and method 'onViewClicked'");
    target.tvPhotoList = Utils.castView(view, R.id.tv_PhotoList, "field 'tvPhotoList'", TextView.class);
    tvPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Photo_Cancel, "field 'tvPhotoCancel' and method 'onViewClicked'");
    target.tvPhotoCancel = Utils.castView(view, R.id.tv_Photo_Cancel, "field 'tvPhotoCancel'", TextView.class);
    tvPhotoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rltShowPhotoView stays an untyped View, so no cast or type check is made here.
    target.rltShowPhotoView = Utils.findRequiredView(source, R.id.rltShowPhotoView, "field 'rltShowPhotoView'");
    // rootView also forwards taps to onViewClicked, so any tap that no child consumes reaches the
    // handler with the root view.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    rootViewView = view;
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
    BindReceiptAccountActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The typed fields are cleared first. The listeners, which capture target, are detached
    // afterwards through the remembered views.
    target.ivBack = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.etAccountName = null;
    target.etAccountNumber = null;
    target.ivPhone = null;
    target.tvConfirm = null;
    target.tvTakePhoto = null;
    target.tvPhotoList = null;
    target.tvPhotoCancel = null;
    target.rltShowPhotoView = null;
    target.rootView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbWechatView.setOnClickListener(null);
    rbWechatView = null;
    rbAlipayView.setOnClickListener(null);
    rbAlipayView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvPhotoListView.setOnClickListener(null);
    tvPhotoListView = null;
    tvPhotoCancelView.setOnClickListener(null);
    tvPhotoCancelView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
  }
}
