/*
 * Binds the views of an order detail screen into an OrderDetailWaitGetGoodsActivity, filling
 * twenty-six fields from the layout. Seven views send clicks to the single onViewClicked(View)
 * handler, which receives the clicked view. Three of those clickable views are also stored in
 * activity fields. rltCall, rl_wuliu_detail, tvCopy and iv_exchange_chain_rule are bound only for
 * their listeners. Each clickable view is also kept in a private field here so unbind can detach
 * its listener; unbind then nulls every field and is valid only once.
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

public class OrderDetailWaitGetGoodsActivity_ViewBinding implements Unbinder {
  private OrderDetailWaitGetGoodsActivity target;

  /**
   * These seven fields match the seven setOnClickListener calls below, one each, and are held
   * until unbind.
   */
  private View viewShopName;

  private View viewTuihuan;

  private View viewShouHuo;

  private View viewCall;

  private View viewWuliuDetail;

  private View viewCopy;

  private View viewExchangeChainRule;

  @UiThread
  public OrderDetailWaitGetGoodsActivity_ViewBinding(OrderDetailWaitGetGoodsActivity target) {
    // Delegates with the decor view, so the content view must already be set; a missing id then
    // surfaces as an IllegalStateException from the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailWaitGetGoodsActivity_ViewBinding(final OrderDetailWaitGetGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    // springView must be a SpringView from the springview library; any other widget under this id
    // fails the cast.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    // tvShopName is a TextView that also acts as a click target; its click goes to the same
    // onViewClicked as the buttons, with the view as the argument.
    view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    // For views that are both stored and clickable, the lookup and the cast are split so one View
    // instance serves as the activity field and as the listener holder. The single description
    // string covers both uses in any error message.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_tuihuan, "field 'btnOrderDetailTuihuan' and method 'onViewClicked'");
    target.btnOrderDetailTuihuan = Utils.castView(view, R.id.btn_order_detail_tuihuan, "field 'btnOrderDetailTuihuan'", Button.class);
    viewTuihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_shouhuo, "field 'btnShouHuo' and method 'onViewClicked'");
    target.btnShouHuo = Utils.castView(view, R.id.btn_order_detail_shouhuo, "field 'btnShouHuo'", Button.class);
    viewShouHuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.rltShouhuo = Utils.findRequiredViewAsType(source, R.id.rltShouhuo, "field 'rltShouhuo'", RelativeLayout.class);
    target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
    target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
    // The id and the description string here say tdqdk while the field is couponDeductionView, so
    // a failed lookup reports 'tdqdk' rather than the field name.
    target.couponDeductionView = Utils.findRequiredViewAsType(source, R.id.tdqdk, "field 'tdqdk'", TextView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    // These four views have no activity field; apart from their listeners, only this binding
    // object references them, through the view fields that unbind uses.
    view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
    viewCall = view;
    // Debounced like the others: DebouncingOnClickListener shares one enabled flag across all its
    // instances, so a tap on any of these views in the same frame as another debounced tap is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuliu_detail, "method 'onViewClicked'");
    viewWuliuDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
    viewExchangeChainRule = view;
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
    OrderDetailWaitGetGoodsActivity target = this.target;
    // Throws on a second call, since the first call set this.target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-six fields drops the activity's references to its views, so the old view
    // tree can be collected.
    target.tvTimer = null;
    target.tvOrderDetail = null;
    target.tvOrderDetailTime = null;
    target.tvOrderDetailShname = null;
    target.tvOrderDetailAddress = null;
    target.rcvList = null;
    target.tvGoodsPrice = null;
    target.tvYunFei = null;
    target.tvOrderAllPrice = null;
    target.tvOrderId = null;
    target.tvCreateTime = null;
    target.springView = null;
    target.tvPayName = null;
    target.tvPay = null;
    target.tvShopName = null;
    target.tvYunFuBao = null;
    target.btnOrderDetailTuihuan = null;
    target.btnShouHuo = null;
    target.btnContainer = null;
    target.rltShouhuo = null;
    target.rltYunFuBaoOff = null;
    target.tvYunfubaoOff = null;
    target.mTvDeduction = null;
    target.mTvExchangeChain = null;
    target.couponDeductionView = null;
    target.tv_quan_name = null;

    // Each listener captured target; removing them keeps the views from holding on to the activity
    // after unbind.
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewTuihuan.setOnClickListener(null);
    viewTuihuan = null;
    viewShouHuo.setOnClickListener(null);
    viewShouHuo = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewWuliuDetail.setOnClickListener(null);
    viewWuliuDetail = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewExchangeChainRule.setOnClickListener(null);
    viewExchangeChainRule = null;
  }
}
