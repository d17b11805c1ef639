/*
 * Wires MoneyActivity's views into its fields and routes three of them (back, deposit and deposit
 * explanation) to onViewClicked. Each of those three is looked up once, cast into the activity's
 * field, and also kept here so unbind can remove its listener. The balance texts, the detail list
 * and the main layout are only assigned. unbind nulls every activity field first, then detaches
 * the three listeners, and refuses a second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalverix.store.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks this to detect a repeated call.
   */
  private MoneyActivity target;

  private View rlYfmoneyBackView;

  private View tvYfmoneyDepositView;

  private View llYfmoneyDepositExplainView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_yfmoney_back, "field 'rlYfmoneyBack' and method 'onViewClicked'");
    // castView reuses the view already found and throws if it is not a RelativeLayout, so the
    // layout's element type must match the field.
    target.rlYfmoneyBack = Utils.castView(view, R.id.rl_yfmoney_back, "field 'rlYfmoneyBack'", RelativeLayout.class);
    rlYfmoneyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; these fields get no listener here.
    target.tvYfmoneyMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_money, "field 'tvYfmoneyMoney'", TextView.class);
    target.tvYfmoneyInMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_in_money, "field 'tvYfmoneyInMoney'", TextView.class);
    target.tvYfmoneyOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_out_money, "field 'tvYfmoneyOutMoney'", TextView.class);
    // The same view serves as both field and click source. onViewClicked receives it and must
    // compare its id to tell deposit apart from back or the explanation.
    view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
    target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
    tvYfmoneyDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yfmoney_deposit_explain, "field 'llYfmoneyDepositExplain' and method 'onViewClicked'");
    target.llYfmoneyDepositExplain = Utils.castView(view, R.id.ll_yfmoney_deposit_explain, "field 'llYfmoneyDepositExplain'", LinearLayout.class);
    llYfmoneyDepositExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account detail list must be a PullLoadMoreRecyclerView; a layout holding a plain
    // RecyclerView under this id fails the cast.
    target.ervYfmoneyAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfmoney_account_detail, "field 'ervYfmoneyAccountDetail'", PullLoadMoreRecyclerView.class);
    target.llYunfubaoMain = Utils.findRequiredViewAsType(source, R.id.ll_yunfubao_main, "field 'llYunfubaoMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared through the local copy, since this.target is already null.
    target.rlYfmoneyBack = null;
    target.tvYfmoneyMoney = null;
    target.tvYfmoneyInMoney = null;
    target.tvYfmoneyOutMoney = null;
    target.tvYfmoneyDeposit = null;
    target.llYfmoneyDepositExplain = null;
    target.ervYfmoneyAccountDetail = null;
    target.llYunfubaoMain = null;

    rlYfmoneyBackView.setOnClickListener(null);
    rlYfmoneyBackView = null;
    tvYfmoneyDepositView.setOnClickListener(null);
    tvYfmoneyDepositView = null;
    llYfmoneyDepositExplainView.setOnClickListener(null);
    llYfmoneyDepositExplainView = null;
  }
}
