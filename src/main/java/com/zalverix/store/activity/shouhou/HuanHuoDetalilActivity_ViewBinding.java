/*
 * Connects the fields of HuanHuoDetalilActivity to the views in its layout by resource id, and
 * sends clicks on the deal-history row to the activity's onViewClicked. The constructor looks up
 * every field in one pass and stops on the first required view it cannot find. unbind undoes this:
 * it nulls the same fields, removes the single click listener, and throws if it is called a second
 * time.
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

public class HuanHuoDetalilActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private HuanHuoDetalilActivity target;

  /**
   * The deal-history view is held here apart from the target's field so that unbind can still
   * remove its listener after the target fields are cleared.
   */
  private View rlDealHistoryView;

  @UiThread
  public HuanHuoDetalilActivity_ViewBinding(HuanHuoDetalilActivity target) {
    // With no explicit root view, the search starts at the window's decor view, so an id anywhere
    // in the activity's hierarchy resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanHuoDetalilActivity_ViewBinding(final HuanHuoDetalilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description names the field in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", OrderCountDownTimer.class);
    target.tvTimer1 = Utils.findRequiredViewAsType(source, R.id.tvTimer1, "field 'tvTimer1'", TextView.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", RelativeLayout.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.rlReason1 = Utils.findRequiredViewAsType(source, R.id.rl_reason1, "field 'rlReason1'", RelativeLayout.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    target.rlReason2 = Utils.findRequiredViewAsType(source, R.id.rl_reason2, "field 'rlReason2'", RelativeLayout.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.rltReson = Utils.findRequiredViewAsType(source, R.id.rlt_reson, "field 'rltReson'", RelativeLayout.class);
    // The deal-history row is looked up and cast in two steps because the same view object is
    // needed for the field, for the saved reference and for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_deal_history, "field 'rlDealHistory' and method 'onViewClicked'");
    target.rlDealHistory = Utils.castView(view, R.id.rl_deal_history, "field 'rlDealHistory'", RelativeLayout.class);
    rlDealHistoryView = view;
    // The debouncing listener ignores a repeat tap that lands right after the first, so
    // onViewClicked is not run twice by a quick double tap. The anonymous listener captures
    // target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunfubao = Utils.findRequiredViewAsType(source, R.id.tv_yunfubao, "field 'tvYunfubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    // The field tvItemOrderconfirmName is bound to the id tv_goods_name, so the id and field names
    // differ here.
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.lltContainer = Utils.findRequiredViewAsType(source, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tvQianbao, "field 'tvQianbao'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.lltAddress = Utils.findRequiredViewAsType(source, R.id.lltAddress, "field 'lltAddress'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuanHuoDetalilActivity target = this.target;
    // A second call fails, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so an exception partway through still marks
    // these bindings as released.
    this.target = null;

    target.tvType = null;
    target.tvTimer = null;
    target.tvTimer1 = null;
    target.tvYuanyin = null;
    target.temp = null;
    target.tvReason1 = null;
    target.rlReason1 = null;
    target.tvReason2 = null;
    target.rlReason2 = null;
    target.btnModify = null;
    target.llReason = null;
    target.rltReson = null;
    target.rlDealHistory = null;
    target.tvYunfubao = null;
    target.ivItemOrderconfirm = null;
    target.tvItemOrderconfirmName = null;
    target.tvItemOrderconfirmYuan = null;
    target.tvItemOrderconfirmMoney = null;
    target.tvItemOrderconfirmMoney1 = null;
    target.tvOrderconfirmNum = null;
    target.tvGoodsInfo = null;
    target.lltContainer = null;
    target.tvReason = null;
    target.tvQianbao = null;
    target.tvWay = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvId = null;
    target.tvInfo = null;
    target.tvOrderCompany = null;
    target.tvOrderNum = null;
    target.lltAddress = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    rlDealHistoryView.setOnClickListener(null);
    rlDealHistoryView = null;
  }
}
