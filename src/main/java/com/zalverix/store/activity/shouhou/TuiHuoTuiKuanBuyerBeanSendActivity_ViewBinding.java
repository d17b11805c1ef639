/*
 * Wires an activity's layout to its fields and click handling. The constructor looks up each
 * required view by id in a root view, stores it in the activity's fields, and attaches a click
 * listener to four views that all forward to the activity's single onViewClicked method. unbind
 * later reverses this. It must run once, after construction, and clears both the activity's view
 * fields and the listeners.
 */
package com.zalverix.store.activity.shouhou;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class TuiHuoTuiKuanBuyerBeanSendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind, which marks the binding as cleared and makes
   * a second unbind fail.
   */
  private TuiHuoTuiKuanBuyerBeanSendActivity target;

  /**
   * This view and the three below are kept only so that unbind can remove the listeners attached
   * to them.
   */
  private View viewBtnModify;

  private View viewRltHistory;

  private View viewLltContainer;

  private View viewRltBack;

  @UiThread
  public TuiHuoTuiKuanBuyerBeanSendActivity_ViewBinding(TuiHuoTuiKuanBuyerBeanSendActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiHuoTuiKuanBuyerBeanSendActivity_ViewBinding(final TuiHuoTuiKuanBuyerBeanSendActivity target,
      View source) {
    // Stored before any lookup so that unbind has a target to clear.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error. Binding therefore fails on the first
    // missing view, not later.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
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
    // Finds the view once, then casts it for the field. The same view object is also kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    viewBtnModify = view;
    // Clicks are debounced before they reach the activity. Since four views share onViewClicked,
    // the activity must tell them apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltHistory, "field 'rltHistory' and method 'onViewClicked'");
    target.rltHistory = Utils.castView(view, R.id.rltHistory, "field 'rltHistory'", RelativeLayout.class);
    viewRltHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lltContainer, "field 'lltContainer' and method 'onViewClicked'");
    target.lltContainer = Utils.castView(view, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    viewLltContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    // This view gets a listener but no field on the activity, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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
    // Copied to a local so the field can be nulled first while the local is still used for the
    // clearing below.
    TuiHuoTuiKuanBuyerBeanSendActivity target = this.target;
    // Guards against double unbind. A second call would otherwise hit the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.tvInfo = null;
    target.tvOrderCompany = null;
    target.tvOrderNum = null;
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
    target.btnModify = null;
    target.rltHistory = null;
    target.tvItemOrderconfirmYuan = null;
    target.lltContainer = null;
    target.tvWay = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which holds
    // the activity, before the stored view is dropped.
    viewBtnModify.setOnClickListener(null);
    viewBtnModify = null;
    viewRltHistory.setOnClickListener(null);
    viewRltHistory = null;
    viewLltContainer.setOnClickListener(null);
    viewLltContainer = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
  }
}
