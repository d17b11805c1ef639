/*
 * Binds the cashier screen's views into a NewCashierActivity and wires two clicks: btnPay calls
 * pay() and cb_consume_switch calls changeIsUseCashableCoupons(). The constructor performs every
 * lookup once, in a fixed order, and each lookup fails fast if its id is missing or its view has
 * the wrong type. unbind then clears all fields and both listeners, and may be called only once.
 */
package com.zalverix.store.activity.lianfu;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class NewCashierActivity_ViewBinding implements Unbinder {
  private NewCashierActivity target;

  /**
   * These are kept only so unbind can remove the listeners from the two clickable views.
   */
  private View viewPay;

  private View viewConsumeSwitch;

  @UiThread
  public NewCashierActivity_ViewBinding(NewCashierActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCashierActivity_ViewBinding(final NewCashierActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTopNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_top_need_pay, "field 'mLlTopNeedPay'", LinearLayout.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_lianfu_deduction, "field 'tvDeduction'", TextView.class);
    target.mTvTopRealPay = Utils.findRequiredViewAsType(source, R.id.tv_top_real_pay, "field 'mTvTopRealPay'", TextView.class);
    target.mTvTopNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_top_need_pay, "field 'mTvTopNeedPay'", TextView.class);
    target.mTvBottomLianFuTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_lianfu_tip, "field 'mTvBottomLianFuTip'", TextView.class);
    target.rlvPayList = Utils.findRequiredViewAsType(source, R.id.rlvPayList, "field 'rlvPayList'", RecyclerView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    // btnPay is cast to LinearLayout, not Button, and the pay action hangs on this container;
    // btnPay1 below is a separate Button bound without any listener.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", LinearLayout.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.btnPay1 = Utils.findRequiredViewAsType(source, R.id.btnPay1, "field 'btnPay1'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLlOnlyNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_only_need_pay, "field 'mLlOnlyNeedPay'", LinearLayout.class);
    target.mLlTopRealPay = Utils.findRequiredViewAsType(source, R.id.ll_real_pay, "field 'mLlTopRealPay'", LinearLayout.class);
    target.mTvOnlyNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_only_need_pay, "field 'mTvOnlyNeedPay'", TextView.class);
    target.mTvConsumeDeduction = Utils.findRequiredViewAsType(source, R.id.tv_consume_deduction, "field 'mTvConsumeDeduction'", TextView.class);
    // The field name and the id differ here; the cast only checks that ll_consume_switch_pay is a
    // LinearLayout.
    target.layoutCashableUnionPay = Utils.findRequiredViewAsType(source, R.id.ll_consume_switch_pay, "field 'layoutCashableUnionPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_consume_switch, "field 'mCbCosumeSwitch' and method 'changeIsUseCashableCoupons'");
    target.mCbCosumeSwitch = Utils.castView(view, R.id.cb_consume_switch, "field 'mCbCosumeSwitch'", CheckedTextView.class);
    viewConsumeSwitch = view;
    // A CheckedTextView does not toggle itself on click, and this listener only calls
    // changeIsUseCashableCoupons with no arguments, so any change of checked state is left to that
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIsUseCashableCoupons();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCashierActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTopNeedPay = null;
    target.tvDeduction = null;
    target.mTvTopRealPay = null;
    target.mTvTopNeedPay = null;
    target.mTvBottomLianFuTip = null;
    target.rlvPayList = null;
    target.tvPayWay = null;
    target.tvPayPrice = null;
    target.btnPay = null;
    target.btnPay1 = null;
    target.tvTitle = null;
    target.mLlOnlyNeedPay = null;
    target.mLlTopRealPay = null;
    target.mTvOnlyNeedPay = null;
    target.mTvConsumeDeduction = null;
    target.layoutCashableUnionPay = null;
    target.mCbCosumeSwitch = null;

    // Both listeners capture target, so they are removed to stop the two views from holding on to
    // the activity.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewConsumeSwitch.setOnClickListener(null);
    viewConsumeSwitch = null;
  }
}
