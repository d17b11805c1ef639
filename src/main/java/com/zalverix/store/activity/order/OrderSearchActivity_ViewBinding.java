/*
 * Binds the search activity's views by id from a root view into its fields and wires four
 * clickable views. Clear-history, search-delete and cancel call onViewClick, and the back icon
 * calls back. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * the activity's fields, detaches the four listeners and throws if it is called a second time.
 */
package com.zalverix.store.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * Click targets are kept so unbind can detach their listeners. The back and cancel views have no
   * activity field, so these are their only references.
   */
  private View clearHistoryView;

  private View searchDelView;

  private View backView;

  private View cancelView;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and names
    // the field in the message.
    target.mRvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvHistorySearch'", RecyclerView.class);
    target.mRvOftenBuyStore = Utils.findRequiredViewAsType(source, R.id.rv_often_buy_store, "field 'mRvOftenBuyStore'", RecyclerView.class);
    target.mRvOftenBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_often_buy_goods, "field 'mRvOftenBuyGoods'", RecyclerView.class);
    target.mEdOrderSearch = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'mEdOrderSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_clear_history, "field 'mFlClearHistory' and method 'onViewClick'");
    target.mFlClearHistory = Utils.castView(view, R.id.fl_clear_history, "field 'mFlClearHistory'", FrameLayout.class);
    clearHistoryView = view;
    // The listener is debounced, so a quick repeat tap is ignored until the main thread re-enables
    // clicks. onViewClick tells its three shared targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlOftenBuyStore = Utils.findRequiredViewAsType(source, R.id.ll_often_buy_store, "field 'mLlOftenBuyStore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search_del, "field 'mRlSearchDel' and method 'onViewClick'");
    target.mRlSearchDel = Utils.castView(view, R.id.rl_search_del, "field 'mRlSearchDel'", RelativeLayout.class);
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mRlSearchHistory'", RelativeLayout.class);
    target.mLLOftenBuyGoods = Utils.findRequiredViewAsType(source, R.id.ll_often_buy_goods, "field 'mLLOftenBuyGoods'", LinearLayout.class);
    // The back icon is bound only for its click, and it calls back() rather than onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistorySearch = null;
    target.mRvOftenBuyStore = null;
    target.mRvOftenBuyGoods = null;
    target.mEdOrderSearch = null;
    target.mFlClearHistory = null;
    target.mLlOftenBuyStore = null;
    target.mRlSearchDel = null;
    target.mRlSearchHistory = null;
    target.mLLOftenBuyGoods = null;

    // Detaching each listener releases its captured reference to the activity.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
