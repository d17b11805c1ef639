/*
 * Binds the order detail activity to its layout, setting 33 view fields on the activity and wiring
 * 18 clickable views, among them payment choices, copy and code views, photo options, order action
 * buttons, chat and voucher. Every clickable view gets a debounced listener that calls the same
 * onViewClicked with the clicked view, so that handler has to tell the views apart itself. Views
 * that only display data are bound by id and type and get no listener. unbind clears the
 * activity's fields, detaches the 18 listeners and marks the binding as cleared, so it must not be
 * called twice.
 */
package com.zalverix.store.activity.integration;

import android.view.View;
import android.widget.Button;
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

public class IntegrationOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses a null value to detect a repeated
   * call.
   */
  private IntegrationOrderDetailActivity activity;

  /**
   * Each of the 18 View fields below mirrors one clickable view, so unbind can detach its listener
   * even after the activity's own field has been nulled.
   */
  private View backView;

  private View alipayView;

  private View alipayCodeView;

  private View alipayCopyView;

  private View wechatView;

  private View wechatCodeView;

  private View wechatCopyView;

  private View payCodeView;

  private View payCodeTipView;

  private View takePhotoView;

  private View photoListView;

  private View photoCancelView;

  private View cancelOrderView;

  private View confirmPayView;

  private View appealView;

  private View confirmReceivableView;

  private View chatView;

  private View voucherView;

  @UiThread
  public IntegrationOrderDetailActivity_ViewBinding(IntegrationOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationOrderDetailActivity_ViewBinding(IntegrationOrderDetailActivity target,
      View source) {
    this.activity = target;

    // Reused for every clickable id: the view is found, cast into the activity field, stored in
    // the matching field here, and only then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onViewClicked'");
    target.iv_Back = Utils.castView(view, R.id.iv_back, "field 'iv_Back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds the view and checks its type in
    // one call. No reference is kept here because there is no listener to remove later.
    target.tv_Seller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tv_Seller'", TextView.class);
    target.tv_BuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_BuyNum'", TextView.class);
    target.tv_BuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_BuyPrice'", TextView.class);
    target.tv_Buy_TotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_total_number, "field 'tv_Buy_TotalNumber'", TextView.class);
    target.tv_BuyOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_order_number, "field 'tv_BuyOrderNumber'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    // The radio button gets a plain click listener, so onViewClicked sees taps on it rather than
    // changes in its checked state.
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rb_Alipay' and method 'onViewClicked'");
    target.rb_Alipay = Utils.castView(view, R.id.rb_alipay, "field 'rb_Alipay'", RadioButton.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_AlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tv_AlipayAccount'", TextView.class);
    // The code image is clickable and kept in alipayCodeView, unlike the account text just above
    // it, which only displays data.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_Code' and method 'onViewClicked'");
    target.iv_Code = Utils.castView(view, R.id.iv_code, "field 'iv_Code'", ImageView.class);
    alipayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_copy, "field 'tv_AlipayCopy' and method 'onViewClicked'");
    target.tv_AlipayCopy = Utils.castView(view, R.id.tv_alipay_copy, "field 'tv_AlipayCopy'", TextView.class);
    alipayCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat block binds its radio button, account text, code image and copy text in the same
    // order as the Alipay block.
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rb_Wechat' and method 'onViewClicked'");
    target.rb_Wechat = Utils.castView(view, R.id.rb_wechat, "field 'rb_Wechat'", RadioButton.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_WechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tv_WechatAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code_wechat, "field 'iv_CodeWechat' and method 'onViewClicked'");
    target.iv_CodeWechat = Utils.castView(view, R.id.iv_code_wechat, "field 'iv_CodeWechat'", ImageView.class);
    wechatCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_copy, "field 'tv_WechatCopy' and method 'onViewClicked'");
    target.tv_WechatCopy = Utils.castView(view, R.id.tv_wechat_copy, "field 'tv_WechatCopy'", TextView.class);
    wechatCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay code and its tip are both clickable, and both route to the same handler as every
    // other clickable view.
    view = Utils.findRequiredView(source, R.id.tv_pay_code, "field 'tv_PayCode' and method 'onViewClicked'");
    target.tv_PayCode = Utils.castView(view, R.id.tv_pay_code, "field 'tv_PayCode'", TextView.class);
    payCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_code_tip, "field 'tv_Pay_CodeTip' and method 'onViewClicked'");
    target.tv_Pay_CodeTip = Utils.castView(view, R.id.tv_pay_code_tip, "field 'tv_Pay_CodeTip'", TextView.class);
    payCodeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three tip texts are bound for display only, with no listener.
    target.tv_show_appeal_tip = Utils.findRequiredViewAsType(source, R.id.tv_show_appeal_tip, "field 'tv_show_appeal_tip'", TextView.class);
    target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_Tips'", TextView.class);
    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);
    // The take-photo, photo-list and cancel texts each get their own listener but share the one
    // handler, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_Take_Photo, "field 'tv_Take_Photo' and method 'onViewClicked'");
    target.tv_Take_Photo = Utils.castView(view, R.id.tv_Take_Photo, "field 'tv_Take_Photo'", TextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PhotoList, "field 'tv_Photo_List' and method 'onViewClicked'");
    target.tv_Photo_List = Utils.castView(view, R.id.tv_PhotoList, "field 'tv_Photo_List'", TextView.class);
    photoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Photo_Cancel, "field 'tv_Photo_Cancel' and method 'onViewClicked'");
    target.tv_Photo_Cancel = Utils.castView(view, R.id.tv_Photo_Cancel, "field 'tv_Photo_Cancel'", TextView.class);
    photoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four order action buttons (cancel, confirm pay, appeal and confirm receivable) are bound
    // here; nothing in this binding decides which of them is shown or enabled.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_CancelOrder' and method 'onViewClicked'");
    target.btn_CancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btn_CancelOrder'", Button.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seller title sits among the buttons in lookup order but gets no listener.
    target.tv_seller_title = Utils.findRequiredViewAsType(source, R.id.tv_seller_title, "field 'tv_seller_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btn_ConfirmPay' and method 'onViewClicked'");
    target.btn_ConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btn_ConfirmPay'", Button.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'btn_appeal' and method 'onViewClicked'");
    target.btn_appeal = Utils.castView(view, R.id.btn_appeal, "field 'btn_appeal'", Button.class);
    appealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receivable, "field 'btn_confirm_receivable' and method 'onViewClicked'");
    target.btn_confirm_receivable = Utils.castView(view, R.id.btn_confirm_receivable, "field 'btn_confirm_receivable'", Button.class);
    confirmReceivableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat and voucher images are the last clickable views bound, and every one of the 18 kept
    // views is now set.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onViewClicked'");
    target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_voucher, "field 'img_get_voucher' and method 'onViewClicked'");
    target.img_get_voucher = Utils.castView(view, R.id.img_get_voucher, "field 'img_get_voucher'", ImageView.class);
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three layout containers are bound last and only stored on the activity, without listeners.
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rlt_ShowPhotoView = Utils.findRequiredViewAsType(source, R.id.rltShowPhotoView, "field 'rlt_ShowPhotoView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationOrderDetailActivity target = this.activity;
    // Throws on a second call, because the first call nulls the activity reference before doing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears all 33 view fields set by the constructor, clickable ones included, so the activity
    // holds no views after unbinding.
    target.iv_Back = null;
    target.tv_Seller = null;
    target.tv_BuyNum = null;
    target.tv_BuyPrice = null;
    target.tv_Buy_TotalNumber = null;
    target.tv_BuyOrderNumber = null;
    target.tv_order_time = null;
    target.rb_Alipay = null;
    target.tv_AlipayAccount = null;
    target.iv_Code = null;
    target.tv_AlipayCopy = null;
    target.rb_Wechat = null;
    target.tv_WechatAccount = null;
    target.iv_CodeWechat = null;
    target.tv_WechatCopy = null;
    target.tv_PayCode = null;
    target.tv_Pay_CodeTip = null;
    target.tv_show_appeal_tip = null;
    target.tv_Tips = null;
    target.tv_tip_title = null;
    target.tv_Take_Photo = null;
    target.tv_Photo_List = null;
    target.tv_Photo_Cancel = null;
    target.btn_CancelOrder = null;
    target.tv_seller_title = null;
    target.btn_ConfirmPay = null;
    target.btn_appeal = null;
    target.btn_confirm_receivable = null;
    target.iv_chat = null;
    target.img_get_voucher = null;
    target.rl_alipay = null;
    target.rl_wechat = null;
    target.rlt_ShowPhotoView = null;

    // Listeners are removed in the order they were attached. Every kept view is read without a
    // null check, which relies on the constructor having completed.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.alipayView.setOnClickListener(null);
    this.alipayView = null;
    this.alipayCodeView.setOnClickListener(null);
    this.alipayCodeView = null;
    this.alipayCopyView.setOnClickListener(null);
    this.alipayCopyView = null;
    this.wechatView.setOnClickListener(null);
    this.wechatView = null;
    this.wechatCodeView.setOnClickListener(null);
    this.wechatCodeView = null;
    this.wechatCopyView.setOnClickListener(null);
    this.wechatCopyView = null;
    this.payCodeView.setOnClickListener(null);
    this.payCodeView = null;
    this.payCodeTipView.setOnClickListener(null);
    this.payCodeTipView = null;
    this.takePhotoView.setOnClickListener(null);
    this.takePhotoView = null;
    this.photoListView.setOnClickListener(null);
    this.photoListView = null;
    this.photoCancelView.setOnClickListener(null);
    this.photoCancelView = null;
    this.cancelOrderView.setOnClickListener(null);
    this.cancelOrderView = null;
    this.confirmPayView.setOnClickListener(null);
    this.confirmPayView = null;
    this.appealView.setOnClickListener(null);
    this.appealView = null;
    this.confirmReceivableView.setOnClickListener(null);
    this.confirmReceivableView = null;
    this.chatView.setOnClickListener(null);
    this.chatView = null;
    this.voucherView.setOnClickListener(null);
    this.voucherView = null;
  }
}
