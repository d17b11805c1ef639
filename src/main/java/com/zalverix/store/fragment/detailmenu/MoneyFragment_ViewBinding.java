/*
 * Wires a MoneyFragment to its inflated layout. The constructor looks up each view the fragment
 * needs by id and stores it into the fragment's fields. Ten of those views get a debounced click
 * listener that forwards to the fragment's single onViewClicked method. The binding keeps its own
 * reference to each clickable view so that unbind can later detach those listeners. Construction
 * and unbind form a pair: unbind clears the fragment's fields and listeners, then refuses any
 * second call.
 */
package com.zalverix.store.fragment.detailmenu;

import android.view.View;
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
import com.zalverix.store.widget.CustomExpandableListView;
import com.zalverix.store.widget.ObServableScrollView;

public class MoneyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null first, and that null is how a
   * repeated unbind is detected.
   */
  private MoneyFragment fragment;

  /**
   * This and the nine other View fields below hold the clickable views, typed only as View. They
   * are used only so unbind can remove each click listener, because the fragment's own fields are
   * cleared before that happens.
   */
  private View payView;

  private View depositView;

  private View beginTimeView;

  private View endTimeView;

  private View incomeView;

  private View popView;

  private View beginTime1View;

  private View endTime1View;

  private View incomeView1;

  private View pop1View;

  /**
   * Must run on the UI thread, since it reads and changes views. Every lookup is required: a
   * missing id or a view of the wrong type throws, and binding stops there with the earlier fields
   * already set on the fragment.
   */
  @UiThread
  public MoneyFragment_ViewBinding(MoneyFragment target, View source) {
    this.fragment = target;

    target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the typed field
    // and also kept and given a listener. The description string names both the field and the
    // method for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay' and method 'onViewClicked'");
    target.tvYfmoneyPay = Utils.castView(view, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay'", TextView.class);
    this.payView = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // the fragment must tell the ten sources apart by that view, for example by its id. A click
    // arriving before the main thread re-enables clicks after the previous one is ignored, across
    // all these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
    target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
    this.depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
    target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
    target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
    target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
    this.beginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
    target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
    this.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
    // Here the whole RelativeLayout row is the click target, not a text view; it reports to
    // onViewClicked like the rest.
    view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
    target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
    this.incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
    target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
    target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
    this.popView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    // From here, the views whose ids end in 1 repeat the begin time, end time, income and pop set
    // bound above. Each has its own field, stored View and listener, so the two sets work apart
    // from each other.
    view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
    target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
    this.beginTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
    target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
    this.endTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncomeType1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
    target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
    this.incomeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
    target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
    this.pop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
  }

  /**
   * Undoes the constructor and may be called only once; afterwards both the fragment's bound
   * fields and this binding's own view references are null.
   */
  @Override
  @CallSuper public void unbind() {
    MoneyFragment target = this.fragment;
    // A second call finds the null left by the first and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling each bound field lets the views be released while the fragment object lives on;
    // fragment code that reads these fields after this point sees null.
    target.tvYfbaoBao = null;
    target.tvYfmoneyPay = null;
    target.tvYfmoneyDeposit = null;
    target.tvYfbaoDzhMoney = null;
    target.tvYfbaoAdd = null;
    target.tvYfbaoYesterdayAdd = null;
    target.tvFmBeginTime = null;
    target.tvFmEndTime = null;
    target.tvIncomeType = null;
    target.rlFmMoneyBaoIncome = null;
    target.ervYfbaoAccountDetail = null;
    target.rlvFmIncomelist = null;
    target.rlFmPop = null;
    target.scrollview = null;
    target.springAttentionView = null;
    target.tvFmBeginTime1 = null;
    target.tvFmEndTime1 = null;
    target.tvIncomeType1 = null;
    target.rlFmMoneyBaoIncome1 = null;
    target.rlvFmIncomelist1 = null;
    target.rlFmPop1 = null;
    target.llContent2 = null;
    target.llContent1 = null;

    // Each listener is an anonymous class holding the fragment, so it is removed before the stored
    // view is dropped; otherwise the view would keep the fragment reachable.
    this.payView.setOnClickListener(null);
    this.payView = null;
    this.depositView.setOnClickListener(null);
    this.depositView = null;
    this.beginTimeView.setOnClickListener(null);
    this.beginTimeView = null;
    this.endTimeView.setOnClickListener(null);
    this.endTimeView = null;
    this.incomeView.setOnClickListener(null);
    this.incomeView = null;
    this.popView.setOnClickListener(null);
    this.popView = null;
    this.beginTime1View.setOnClickListener(null);
    this.beginTime1View = null;
    this.endTime1View.setOnClickListener(null);
    this.endTime1View = null;
    this.incomeView1.setOnClickListener(null);
    this.incomeView1 = null;
    this.pop1View.setOnClickListener(null);
    this.pop1View = null;
  }
}
