/*
 * Binds TuiKuanTuiHuoActivity's view fields to views found under a root view and attaches a single
 * click handler. Each field is filled by a plain typed lookup that writes straight into the
 * activity. Only rltHistory gets a listener, which calls showHistory, and that view lives solely
 * in this binding, not on the activity. unbind nulls every assigned field, detaches the listener
 * and throws on a second call.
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

/**
 * Serves one bind/unbind cycle for a single activity; boundActivity is non-null only between
 * construction and unbind.
 */
public class TuiKuanTuiHuoActivity_ViewBinding implements Unbinder {
  private TuiKuanTuiHuoActivity boundActivity;

  private View rltHistoryView;

  /**
   * Looks up views across the whole window via the decor view, so the content view must be set
   * before this runs.
   */
  @UiThread
  public TuiKuanTuiHuoActivity_ViewBinding(TuiKuanTuiHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each typed lookup throws IllegalStateException, naming the field, when the id is missing or
   * the view has a different class. A layout edit that removes or retypes a view therefore fails
   * at bind time.
   */
  @UiThread
  public TuiKuanTuiHuoActivity_ViewBinding(final TuiKuanTuiHuoActivity target, View source) {
    this.boundActivity = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // Here tvTimer only needs to be a TextView, unlike the OrderCountDownTimer required by the
    // other binding.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvUnAllowReason = Utils.findRequiredViewAsType(source, R.id.tvUnAllowReason, "field 'tvUnAllowReason'", TextView.class);
    target.lltUnAllowReason = Utils.findRequiredViewAsType(source, R.id.lltUnAllowReason, "field 'lltUnAllowReason'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298254, "field 'tvInfo'", TextView.class);
    target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.lltAddress = Utils.findRequiredViewAsType(source, R.id.lltAddress, "field 'lltAddress'", LinearLayout.class);
    // btnModify and lltContainer get no click listener from this binding; it only stores the
    // references.
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
    target.lltModifyContainer = Utils.findRequiredViewAsType(source, R.id.lltModifyContainer, "field 'lltModifyContainer'", LinearLayout.class);
    target.tvYunFubao = Utils.findRequiredViewAsType(source, R.id.tvYunFubao, "field 'tvYunFubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.lltContainer = Utils.findRequiredViewAsType(source, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.lltTips1 = Utils.findRequiredViewAsType(source, R.id.lltTips1, "field 'lltTips1'", LinearLayout.class);
    target.lltTips2 = Utils.findRequiredViewAsType(source, R.id.lltTips2, "field 'lltTips2'", LinearLayout.class);
    // rltHistory is used only as a click source, so it is looked up untyped and kept here rather
    // than on the activity; the description names the handler method.
    rltHistoryView = Utils.findRequiredView(source, R.id.rltHistory, "method 'showHistory'");
    // Debounced so that quick repeat taps call showHistory once; the clicked view is ignored
    // because showHistory takes no argument.
    rltHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling boundActivity makes any second unbind fail at the check that
    // follows.
    TuiKuanTuiHuoActivity target = this.boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    // Only the fields assigned in the constructor are cleared, since rltHistory has no field on
    // the activity.
    target.tvType = null;
    target.tvTimer = null;
    target.tvUnAllowReason = null;
    target.lltUnAllowReason = null;
    target.tvInfo = null;
    target.tvOrderCompany = null;
    target.tvOrderNum = null;
    target.lltAddress = null;
    target.btnModify = null;
    target.lltModifyContainer = null;
    target.tvYunFubao = null;
    target.ivItemOrderconfirm = null;
    target.tvItemOrderconfirmName = null;
    target.tvItemOrderconfirmYuan = null;
    target.tvItemOrderconfirmMoney = null;
    target.tvItemOrderconfirmMoney1 = null;
    target.tvOrderconfirmNum = null;
    target.tvGoodsInfo = null;
    target.lltContainer = null;
    target.tvReason = null;
    target.tvWay = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvId = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.lltTips1 = null;
    target.lltTips2 = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the activity reachable.
    rltHistoryView.setOnClickListener(null);
    rltHistoryView = null;
  }
}
