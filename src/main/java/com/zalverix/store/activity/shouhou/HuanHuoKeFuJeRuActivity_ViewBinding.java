/*
 * Binds the views of the HuanHuoKeFuJeRuActivity layout to the activity's fields, sends clicks
 * from two of those views to its onViewClicked, and undoes all of it in unbind. The constructor
 * finds each view by resource id under the given root view. It keeps the two clickable views in
 * its own fields so that unbind can later detach their listeners. Each instance can be unbound
 * only once, because a second unbind call finds target already null and throws.
 */
package com.zalverix.store.activity.shouhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class HuanHuoKeFuJeRuActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set in the constructor and nulled in unbind, so
   * null here means the bindings were already released.
   */
  private HuanHuoKeFuJeRuActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View rlDealHistoryView;
  private View rltBackView;

  @UiThread
  public HuanHuoKeFuJeRuActivity_ViewBinding(HuanHuoKeFuJeRuActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanHuoKeFuJeRuActivity_ViewBinding(final HuanHuoKeFuJeRuActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.rl_deal_history, "field 'rlDealHistory' and method 'onViewClicked'");
    target.rlDealHistory = Utils.castView(view, R.id.rl_deal_history, "field 'rlDealHistory'", RelativeLayout.class);
    rlDealHistoryView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYunfubao = Utils.findRequiredViewAsType(source, R.id.tv_yunfubao, "field 'tvYunfubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.lltContainer = Utils.findRequiredViewAsType(source, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tvQianbao, "field 'tvQianbao'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // rltBack has no target field, only a click binding, so only the local view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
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
    HuanHuoKeFuJeRuActivity target = this.target;
    // Guards against a second unbind; the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the guard above even if the clearing
    // below fails.
    this.target = null;

    target.tvTitle = null;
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
    target.tvTime = null;
    target.tvId = null;
    target.tvWay = null;
    target.tvMoney = null;

    // Detaching the listeners breaks the views' references to the anonymous listeners, which hold
    // the activity.
    rlDealHistoryView.setOnClickListener(null);
    rlDealHistoryView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
  }
}
