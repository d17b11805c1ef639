/*
 * Binds the views of the awaiting-review order details screen to the activity: each id is looked
 * up in a root view and stored in the activity's fields, and clicks on eight views are sent to the
 * activity's onViewClicked. All lookups and listener registrations happen in the constructor, and
 * a missing id or a view of the wrong type throws there, so layout problems show up when binding
 * starts. unbind undoes both steps: it nulls all the activity fields it set, clears the listeners
 * through the references saved in this class, and refuses a second call.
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

public class WaitCommentOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind clears it, and a null value afterwards makes any further
   * unbind throw.
   */
  private WaitCommentOrderDetailActivity target;

  /**
   * Saved clickable views; four of them (rltCall, rl_wuliu_detail, tvCopy, iv_exchange_chain_rule)
   * have no activity field, so these references are the only way unbind can reach their listeners.
   */
  private View btnOrderDetailHuanhuoView;

  private View btnOrderDetailPingjiaView;

  private View tvShopNameView;

  private View tvGetAwardView;

  private View rltCallView;

  private View rlWuliuDetailView;

  private View tvCopyView;

  private View ivExchangeChainRuleView;

  @UiThread
  public WaitCommentOrderDetailActivity_ViewBinding(WaitCommentOrderDetailActivity target) {
    // Takes the decor view as the root, which only works once the activity's content view is set;
    // before that the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitCommentOrderDetailActivity_ViewBinding(final WaitCommentOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message, naming the field whose view
    // was missing or had the wrong type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // The view is found untyped, then cast for the activity's field, and the same instance is
    // saved here for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_order_detail_huanhuo, "field 'btnOrderDetailHuanhuo' and method 'onViewClicked'");
    target.btnOrderDetailHuanhuo = Utils.castView(view, R.id.btn_order_detail_huanhuo, "field 'btnOrderDetailHuanhuo'", Button.class);
    btnOrderDetailHuanhuoView = view;
    // Debouncing drops clicks that arrive before the re-enable posted by the previous click has
    // run on the main thread, so a quick double tap on exchange or review fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the clicked view, so the activity
        // can only tell them apart through that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_pingjia, "field 'btnOrderDetailPingjia' and method 'onViewClicked'");
    target.btnOrderDetailPingjia = Utils.castView(view, R.id.btn_order_detail_pingjia, "field 'btnOrderDetailPingjia'", Button.class);
    btnOrderDetailPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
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
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
    target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
    // The activity field is mTvGetAward while the id uses tv_get_award; a cast failure message
    // names mTvGetAward.
    view = Utils.findRequiredView(source, R.id.tv_get_award, "field 'mTvGetAward' and method 'onViewClicked'");
    target.mTvGetAward = Utils.castView(view, R.id.tv_get_award, "field 'mTvGetAward'", TextView.class);
    tvGetAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tdqdk = Utils.findRequiredViewAsType(source, R.id.tdqdk, "field 'tdqdk'", TextView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    // From here on, only the click is wired: none of these four views gets an activity field, and
    // each is held only by its binding field.
    view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
    rltCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuliu_detail, "method 'onViewClicked'");
    rlWuliuDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCopy is not stored on the activity here, only in tvCopyView, so the activity reaches this
    // view only through the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    tvCopyView = view;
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
    WaitCommentOrderDetailActivity target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local before this field is cleared, so the rest of the method still
    // has the activity while the binding already counts as released.
    this.target = null;

    // Clears every activity field the constructor set, so the activity stops referencing these
    // views.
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
    target.btnOrderDetailHuanhuo = null;
    target.btnOrderDetailPingjia = null;
    target.tvPayName = null;
    target.tvPay = null;
    target.tvShopName = null;
    target.tvYunFuBao = null;
    target.btnContainer = null;
    target.rltYunFuBaoOff = null;
    target.tvYunfubaoOff = null;
    target.mTvDeduction = null;
    target.mTvExchangeChain = null;
    target.mTvGetAward = null;
    target.tdqdk = null;
    target.tv_quan_name = null;

    // Each listener captured the activity, so clearing the listeners keeps a view that lives on
    // from keeping the activity reachable; the saved references are nulled too.
    btnOrderDetailHuanhuoView.setOnClickListener(null);
    btnOrderDetailHuanhuoView = null;
    btnOrderDetailPingjiaView.setOnClickListener(null);
    btnOrderDetailPingjiaView = null;
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    tvGetAwardView.setOnClickListener(null);
    tvGetAwardView = null;
    rltCallView.setOnClickListener(null);
    rltCallView = null;
    rlWuliuDetailView.setOnClickListener(null);
    rlWuliuDetailView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivExchangeChainRuleView.setOnClickListener(null);
    ivExchangeChainRuleView = null;
  }
}
