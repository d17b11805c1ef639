/*
 * Connects each view field of RewardCouponRecordAdapter.ViewHolder to its view in an inflated
 * record row, and later drops those links. ButterKnife.bind in the holder's constructor creates
 * this binder, whose constructor assigns all seven fields; unbind clears them once.
 */
package com.zalverix.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class RewardCouponRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, so a second unbind throws.
   */
  private RewardCouponRecordAdapter.ViewHolder holder;

  @UiThread
  public RewardCouponRecordAdapter$ViewHolder_ViewBinding(RewardCouponRecordAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is absent from source or the view has a different class. The
    // record row layout must supply all seven ids with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tvAuditState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardCouponRecordAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.ivMoney = null;
    target.ivClock = null;
    target.tvAuditState = null;
  }
}
