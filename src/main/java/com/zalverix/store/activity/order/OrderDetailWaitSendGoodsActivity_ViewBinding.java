/*
 * Looks up the order-detail activity's views by resource id from a root view, stores them in the
 * activity's fields and sends clicks on six views to its single onViewClicked handler. unbind
 * later reverses this. The one-argument constructor passes the window's decor view to the
 * two-argument one as the lookup root. Binding must happen after the activity's layout is
 * inflated, because every lookup is required and fails if its id is absent. After unbind the bound
 * fields are null, and a second unbind throws.
 */
package com.zalverix.store.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.zalverix.store.R;

public class OrderDetailWaitSendGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderDetailWaitSendGoodsActivity target;

  /**
   * The activity also keeps this view in its own field. The binder holds a separate reference so
   * unbind can still remove the click listener after it has nulled that field.
   */
  private View tvShopNameView;

  private View btnTuikuanView;

  /**
   * This view and the next three are bound only for clicks and have no field on the activity, so
   * these references are the only way unbind can reach them.
   */
  private View wuliuView;

  private View callView;

  private View copyView;

  private View exchangeRuleView;

  @UiThread
  public OrderDetailWaitSendGoodsActivity_ViewBinding(OrderDetailWaitSendGoodsActivity target) {
    // The decor view covers the whole window, so any view in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailWaitSendGoodsActivity_ViewBinding(final OrderDetailWaitSendGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // A view that is both stored and clickable is first found untyped and then cast. The same View
    // object can then get a listener and be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once. All six views share that handler, so
    // it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.tdqdk = Utils.findRequiredViewAsType(source, R.id.tdqdk, "field 'tdqdk'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvPayname = Utils.findRequiredViewAsType(source, R.id.tvPayname, "field 'tvPayname'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_tuikuan, "field 'btnOrderDetailTuikuan' and method 'onViewClicked'");
    target.btnOrderDetailTuikuan = Utils.castView(view, R.id.btn_order_detail_tuikuan, "field 'btnOrderDetailTuikuan'", Button.class);
    btnTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
    target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.tv_order_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tv_order_detail_time'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    // From here on, views get only a click listener and no activity field, so the binder keeps its
    // own reference for unbind.
    view = Utils.findRequiredView(source, R.id.rltWuliu, "method 'onViewClicked'");
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
    exchangeRuleView = view;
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
    OrderDetailWaitSendGoodsActivity target = this.target;
    // Because target is nulled before anything else, a second unbind fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the activity holds no views after unbinding.
    target.tvOrderDetailShname = null;
    target.tvOrderDetailAddress = null;
    target.rcvList = null;
    target.tvYunFei = null;
    target.tvOrderId = null;
    target.tvCreateTime = null;
    target.springView = null;
    target.tvShopName = null;
    target.tvGoodsPrice = null;
    target.tvOrderAllPrice = null;
    target.tdqdk = null;
    target.tvPay = null;
    target.tvPayname = null;
    target.tvState = null;
    target.btnOrderDetailTuikuan = null;
    target.tvYunFuBao = null;
    target.rltYunFuBaoOff = null;
    target.tvYunfubaoOff = null;
    target.btnContainer = null;
    target.tv_order_detail = null;
    target.tv_order_detail_time = null;
    target.mTvDeduction = null;
    target.mTvExchangeChain = null;
    target.tv_quan_name = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the view hierarchy no longer keeps the activity reachable.
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    btnTuikuanView.setOnClickListener(null);
    btnTuikuanView = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;
    callView.setOnClickListener(null);
    callView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    exchangeRuleView.setOnClickListener(null);
    exchangeRuleView = null;
  }
}
