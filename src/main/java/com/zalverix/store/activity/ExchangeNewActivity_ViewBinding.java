/*
 * Finds each view of ExchangeNewActivity by id, assigns the annotated fields and attaches click
 * listeners that forward to onViewClicked(View), confirm() or onViewClicked(). Each clickable view
 * is also kept in a field of its own so that unbind can detach its listener after the target's
 * fields are cleared. Construction must run after the activity's layout is in place, because every
 * lookup here is required.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class ExchangeNewActivity_ViewBinding implements Unbinder {
  private ExchangeNewActivity target;

  /**
   * References to clickable views are kept so unbind can remove their listeners even after the
   * target fields are nulled.
   */
  private View exchangeApplyView;

  private View exchangeReasonView;

  private View exchangeMoneyView;

  private View exchangeCameraView;

  private View confirmView;

  private View tipsView;

  private View backView;

  @UiThread
  public ExchangeNewActivity_ViewBinding(ExchangeNewActivity target) {
    // Binds against the window's decor view, so every id below must already be present in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeNewActivity_ViewBinding(final ExchangeNewActivity target, View source) {
    this.target = target;

    View view;
    target.etExchangeApply = Utils.findRequiredViewAsType(source, R.id.et_exchange_apply, "field 'etExchangeApply'", TextView.class);
    // The description names the field and the method so that the error raised for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_exchange_apply, "field 'llExchangeApply' and method 'onViewClicked'");
    target.llExchangeApply = Utils.castView(view, R.id.ll_exchange_apply, "field 'llExchangeApply'", LinearLayout.class);
    exchangeApplyView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExchangeReason = Utils.findRequiredViewAsType(source, R.id.et_exchange_reason, "field 'etExchangeReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_reason, "field 'llExchangeReason' and method 'onViewClicked'");
    target.llExchangeReason = Utils.castView(view, R.id.ll_exchange_reason, "field 'llExchangeReason'", LinearLayout.class);
    exchangeReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tvExchangeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_money, "field 'llExchangeMoney' and method 'onViewClicked'");
    target.llExchangeMoney = Utils.castView(view, R.id.ll_exchange_money, "field 'llExchangeMoney'", LinearLayout.class);
    exchangeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.llPtJieru = Utils.findRequiredViewAsType(source, R.id.ll_pt_jieru, "field 'llPtJieru'", LinearLayout.class);
    target.etExchangeContent = Utils.findRequiredViewAsType(source, R.id.et_exchange_content, "field 'etExchangeContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_camera, "field 'llExchangeCamera' and method 'onViewClicked'");
    target.llExchangeCamera = Utils.castView(view, R.id.ll_exchange_camera, "field 'llExchangeCamera'", LinearLayout.class);
    exchangeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvExchangeCamera = Utils.findRequiredViewAsType(source, R.id.rlv_exchange_camera, "field 'rlvExchangeCamera'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fb_confirm, "field 'rlFbConfirm' and method 'confirm'");
    target.rlFbConfirm = Utils.castView(view, R.id.rl_fb_confirm, "field 'rlFbConfirm'", RelativeLayout.class);
    confirmView = view;
    // rl_fb_confirm is the only view routed to confirm(), which starts validation and upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.rlt_exchange_camera = Utils.findRequiredViewAsType(source, R.id.rlt_exchange_camera, "field 'rlt_exchange_camera'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.viewTips, "field 'viewTips' and method 'onViewClicked'");
    // viewTips is declared as a plain View, so no cast is needed.
    target.viewTips = view;
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlExchangeApplyArrow = Utils.findRequiredViewAsType(source, R.id.ll_down_arrow, "field 'mLlExchangeApplyArrow'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    // iv_back has no field on the target; only its listener is kept, and it calls the no-argument
    // onViewClicked overload.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeNewActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared before the listeners are detached; the detaching uses the
    // references saved here, not the target's fields.
    target.etExchangeApply = null;
    target.llExchangeApply = null;
    target.etExchangeReason = null;
    target.llExchangeReason = null;
    target.tvExchangeMoney = null;
    target.llExchangeMoney = null;
    target.cbSelectAll = null;
    target.llPtJieru = null;
    target.etExchangeContent = null;
    target.llExchangeCamera = null;
    target.rlvExchangeCamera = null;
    target.rlFbConfirm = null;
    target.rlt_exchange_camera = null;
    target.viewTips = null;
    target.mLlExchangeApplyArrow = null;
    target.mTvReason = null;
    target.mTvDescription = null;

    exchangeApplyView.setOnClickListener(null);
    exchangeApplyView = null;
    exchangeReasonView.setOnClickListener(null);
    exchangeReasonView = null;
    exchangeMoneyView.setOnClickListener(null);
    exchangeMoneyView = null;
    exchangeCameraView.setOnClickListener(null);
    exchangeCameraView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
