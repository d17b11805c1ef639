/*
 * Looks up the views of the unpaid-order details screen inside a root view, stores them in the
 * activity's fields, and sends clicks on six of them to the activity's onViewClicked. The
 * constructor does every lookup and listener registration in one pass. Each lookup throws if its
 * id is missing or the view has another type, so a layout lacking any of these ids fails at
 * binding time instead of leaving a null field. unbind reverses all of it and may run only once
 * per binding: it nulls the activity's fields, removes the listeners, and a second call throws.
 */
package com.zalverix.store.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class UnpaidOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UnpaidOrderDetailsActivity target;

  /**
   * The clickable views are kept here, including two the activity has no field for, so unbind can
   * remove their listeners without going through the activity.
   */
  private View tvCopyView;

  private View btnOrderDetailCancelView;

  private View btnOrderDetailPayView;

  private View tvShopNameView;

  private View rltCallView;

  private View ivExchangeChainRuleView;

  @UiThread
  public UnpaidOrderDetailsActivity_ViewBinding(UnpaidOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidOrderDetailsActivity_ViewBinding(final UnpaidOrderDetailsActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view while it is looked up, cast, saved and given its listener, then is
    // reused for the next one.
    View view;
    // Each description string is only used as text in the exception thrown when the id is absent
    // or the view has the wrong type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.tvjf = Utils.findRequiredViewAsType(source, R.id.tvjf, "field 'tvjf'", TextView.class);
    target.tvyunfuqianbao = Utils.findRequiredViewAsType(source, R.id.tvyunfuqianbao, "field 'tvyunfuqianbao'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.lltOrderState = Utils.findRequiredViewAsType(source, R.id.lltOrderState, "field 'lltOrderState'", LinearLayout.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tvOrderCancel, "field 'tvOrderCancel'", TextView.class);
    // Clickable views are first found untyped, so the same instance can be cast into the
    // activity's field and also kept in a binding field for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener lets one click through and ignores further clicks until its posted
    // re-enable runs on the main thread, so a rapid double tap on copy, cancel or pay reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view to the same onViewClicked, so that argument
        // is the only thing telling the six sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_cancel, "field 'btnOrderDetailCancel' and method 'onViewClicked'");
    target.btnOrderDetailCancel = Utils.castView(view, R.id.btn_order_detail_cancel, "field 'btnOrderDetailCancel'", Button.class);
    btnOrderDetailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_pay, "field 'btnOrderDetailPay' and method 'onViewClicked'");
    target.btnOrderDetailPay = Utils.castView(view, R.id.btn_order_detail_pay, "field 'btnOrderDetailPay'", Button.class);
    btnOrderDetailPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
    // Only the click is bound for this view: the activity has no field for it, so its sole
    // reference is rltCallView.
    view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
    rltCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
    ivExchangeChainRuleView = view;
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
    UnpaidOrderDetailsActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so these fields no longer hold the view tree.
    target.tvTimer = null;
    target.tvOrderDetailShname = null;
    target.tvOrderDetailAddress = null;
    target.rcvList = null;
    target.tvGoodsPrice = null;
    target.tvYunFei = null;
    target.tvOrderAllPrice = null;
    target.tvjf = null;
    target.tvyunfuqianbao = null;
    target.tvMoney = null;
    target.tvOrderId = null;
    target.tvCreateTime = null;
    target.springView = null;
    target.lltOrderState = null;
    target.tvOrderCancel = null;
    target.tvCopy = null;
    target.btnOrderDetailCancel = null;
    target.btnOrderDetailPay = null;
    target.tvShopName = null;
    target.tvYunFuBao = null;
    target.mTvExchangeChain = null;

    // Each anonymous listener captured the activity, so removing the listeners stops a view that
    // outlives the binding from keeping the activity reachable.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    btnOrderDetailCancelView.setOnClickListener(null);
    btnOrderDetailCancelView = null;
    btnOrderDetailPayView.setOnClickListener(null);
    btnOrderDetailPayView = null;
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    rltCallView.setOnClickListener(null);
    rltCallView = null;
    ivExchangeChainRuleView.setOnClickListener(null);
    ivExchangeChainRuleView = null;
  }
}
