/*
 * Extends the base coupon binding with ConsumedCouponActivity's own views and clicks. The
 * constructor first lets the superclass bind the base views, then stores four TextViews and wires
 * three debouncing listeners: withdrawal to signIn, back to back and the goods icon to showGoods.
 * unbind clears this level's fields and listeners and then hands over to super.unbind, which
 * undoes the base bindings.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ConsumedCouponActivity_ViewBinding extends BaseCouponsActivity_ViewBinding {
  /**
   * The subclass's own reference to the target, nulled by unbind to mark this level as cleared.
   */
  private ConsumedCouponActivity activity;

  private View signInClickView;

  private View backClickView;

  private View showGoodsClickView;

  @UiThread
  public ConsumedCouponActivity_ViewBinding(ConsumedCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumedCouponActivity_ViewBinding(final ConsumedCouponActivity target, View source) {
    // Base-class views are bound before this class's own views.
    super(target, source);

    this.activity = target;

    View view;
    target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btn_transfer, "field 'btnTransfer'", TextView.class);
    // The withdrawal view is both the btnWithdrawal field and the trigger for signIn.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'signIn'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
    signInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    // The back and goods icons are click targets only, with no fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_goods, "method 'showGoods'");
    showGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoods();
      }
    });
  }

  /**
   * Clears its own bindings first and then calls super.unbind, the reverse of the order used in
   * the constructor.
   */
  @Override
  public void unbind() {
    ConsumedCouponActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.btnTransfer = null;
    target.btnWithdrawal = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;

    signInClickView.setOnClickListener(null);
    signInClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    showGoodsClickView.setOnClickListener(null);
    showGoodsClickView = null;

    // Must stay last, so the base binding's own views and listeners are released after this
    // level's.
    super.unbind();
  }
}
