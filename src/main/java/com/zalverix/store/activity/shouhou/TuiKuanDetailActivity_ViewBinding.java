/*
 * Binds the activity's view fields to views found under a root view and sends clicks on three of
 * them to the activity's onViewClicked. The constructor looks up each view by resource id and
 * writes it straight into the activity's fields. For the three clickable views it also keeps the
 * raw View here, so unbind can detach their listeners. unbind nulls every field it set, removes
 * those listeners and throws if it is called a second time.
 */
package com.zalverix.store.activity.shouhou;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.CountDownTimerTool.OrderCountDownTimer;

/**
 * One instance serves a single bind/unbind cycle, because unbind clears the only reference to the
 * activity.
 */
public class TuiKuanDetailActivity_ViewBinding implements Unbinder {
  private TuiKuanDetailActivity boundActivity;

  /**
   * These raw handles exist only so unbind can remove the listeners; the views bound without
   * listeners need no handle here.
   */
  private View btnModifyView;

  private View rltHistoryView;

  private View lltContainerView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  @UiThread
  public TuiKuanDetailActivity_ViewBinding(TuiKuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent under source or the view
   * has the wrong class, and the quoted description names the field. A layout change that drops or
   * retypes one of these views therefore fails here, not later as a null field.
   */
  @UiThread
  public TuiKuanDetailActivity_ViewBinding(final TuiKuanDetailActivity target, View source) {
    this.boundActivity = target;

    // The view with this id must be an OrderCountDownTimer or a subclass, not just any TextView.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", OrderCountDownTimer.class);
    target.tvYunFubao = Utils.findRequiredViewAsType(source, R.id.tvYunFubao, "field 'tvYunFubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tvQianbao, "field 'tvQianbao'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    // Found untyped, then cast separately, so that the uncast reference can be kept for listener
    // removal; the description names both the field and the handler.
    btnModifyView = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(btnModifyView, R.id.btnModify, "field 'btnModify'", Button.class);
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread. The clicked view is passed through, so the shared onViewClicked receives
    // whichever of the three views fired.
    btnModifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    rltHistoryView = Utils.findRequiredView(source, R.id.rltHistory, "field 'rltHistory' and method 'onViewClicked'");
    target.rltHistory = Utils.castView(rltHistoryView, R.id.rltHistory, "field 'rltHistory'", RelativeLayout.class);
    rltHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    // Despite its prefix, this must be a RelativeLayout or a subclass, or the cast throws.
    lltContainerView = Utils.findRequiredView(source, R.id.lltContainer, "field 'lltContainer' and method 'onViewClicked'");
    target.lltContainer = Utils.castView(lltContainerView, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    lltContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.rlt_reson = Utils.findRequiredViewAsType(source, R.id.rlt_reson, "field 'rlt_reson'", RelativeLayout.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", RelativeLayout.class);
    target.tvTimer1 = Utils.findRequiredViewAsType(source, R.id.tvTimer1, "field 'tvTimer1'", TextView.class);
    target.rlReason1 = Utils.findRequiredViewAsType(source, R.id.rl_reason1, "field 'rlReason1'", RelativeLayout.class);
    target.rlReason2 = Utils.findRequiredViewAsType(source, R.id.rl_reason2, "field 'rlReason2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanDetailActivity target = this.boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the null check above and throws.
    this.boundActivity = null;

    // After this, any activity code that reads these fields gets null.
    target.tvTimer = null;
    target.tvYunFubao = null;
    target.ivItemOrderconfirm = null;
    target.tvItemOrderconfirmName = null;
    target.tvItemOrderconfirmMoney = null;
    target.tvItemOrderconfirmMoney1 = null;
    target.tvOrderconfirmNum = null;
    target.tvGoodsInfo = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvJiFen = null;
    target.tvQianbao = null;
    target.tvTime = null;
    target.tvId = null;
    target.tvType = null;
    target.tvReason1 = null;
    target.tvReason2 = null;
    target.btnModify = null;
    target.llReason = null;
    target.rltHistory = null;
    target.tvItemOrderconfirmYuan = null;
    target.lltContainer = null;
    target.tvWay = null;
    target.tvYuanyin = null;
    target.rlt_reson = null;
    target.temp = null;
    target.tvTimer1 = null;
    target.rlReason1 = null;
    target.rlReason2 = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    rltHistoryView.setOnClickListener(null);
    rltHistoryView = null;
    lltContainerView.setOnClickListener(null);
    lltContainerView = null;
  }
}
