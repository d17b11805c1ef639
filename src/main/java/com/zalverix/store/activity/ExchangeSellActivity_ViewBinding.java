/*
 * Binds ExchangeSellActivity's list and tip views from its layout and clears them again on unbind.
 * The one-argument constructor looks the views up in the activity window's decor view, and each
 * required lookup fails if its id is missing. unbind may run only once: a second call throws
 * because target is already null.
 */
package com.zalverix.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;

public class ExchangeSellActivity_ViewBinding implements Unbinder {
  private ExchangeSellActivity target;

  @UiThread
  public ExchangeSellActivity_ViewBinding(ExchangeSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSellActivity_ViewBinding(ExchangeSellActivity target, View source) {
    this.target = target;

    target.rlvExchangeSell = Utils.findRequiredViewAsType(source, R.id.rlv_exchange_sell, "field 'rlvExchangeSell'", PullLoadMoreRecyclerView.class);
    target.rltTips = Utils.findRequiredView(source, R.id.rlt_tips, "field 'rltTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvExchangeSell = null;
    target.rltTips = null;
  }
}
