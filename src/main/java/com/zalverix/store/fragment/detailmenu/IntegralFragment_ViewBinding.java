/*
 * Binds an IntegralFragment to views found under a root view and sends clicks on eight of them to
 * the fragment's single onViewClicked handler. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the fragment. The clickable views are also kept in
 * this object's own fields so that their listeners can be removed later. unbind() undoes the work
 * by clearing the fragment's view fields and detaching every listener, and it succeeds only once
 * per binding.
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
import com.zalverix.store.widget.ObServableScrollView;

public class IntegralFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value means the binding has already been cleared, and a
     * later unbind() call throws.
     */
    private IntegralFragment target;

    /**
     * Clickable views are held here as plain View references, apart from the fragment's typed
     * fields, so unbind() can still detach their listeners after the fragment's fields are nulled.
     */
    private View beginTimeView;
    private View endTimeView;
    private View moneyBaoIncomeView;
    private View popView;

    /**
     * Second set of the same four kinds of control, for the ids ending in 1; all eight share one
     * handler, so onViewClicked has to tell them apart by the view it is given.
     */
    private View beginTime1View;
    private View endTime1View;
    private View moneyBaoIncome1View;
    private View pop1View;

    /**
     * Each lookup throws if its id is missing under source or the view is not of the requested
     * type, so the layout must hold all twenty-one ids. The string passed with each lookup names
     * the field in that error message.
     */
    @UiThread
    public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
        this.target = target;

        target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
        target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
        target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
        target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
        target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);

        // For clickable views the view is found once and then cast, so the same instance serves
        // both as the fragment's typed field and as the one kept here for unbinding.
        beginTimeView = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
        target.tvFmBeginTime = Utils.castView(beginTimeView, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
        // The debouncing listener passes the clicked view straight through, so a tap on the
        // begin-time text reaches onViewClicked with that TextView as its argument.
        beginTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        endTimeView = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
        target.tvFmEndTime = Utils.castView(endTimeView, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tvIncomeType is display-only: it gets a field but no listener, unlike the
        // rlFmMoneyBaoIncome row bound just after it.
        target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
        moneyBaoIncomeView = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome = Utils.castView(moneyBaoIncomeView, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
        moneyBaoIncomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The two RecyclerViews are only looked up here; adapters and layout managers must be set
        // by the fragment before they show anything.
        target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", RecyclerView.class);
        target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
        popView = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
        target.rlFmPop = Utils.castView(popView, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
        popView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The scroll view and the SpringView are bound between the first and second groups of
        // controls; they take no clicks here.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);

        beginTime1View = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
        target.tvFmBeginTime1 = Utils.castView(beginTime1View, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
        beginTime1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        endTime1View = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
        target.tvFmEndTime1 = Utils.castView(endTime1View, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
        endTime1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Same pattern as the first group: one display field, then a clickable row whose kept view
        // is used again in unbind().
        target.tvIncomeType1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
        moneyBaoIncome1View = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome1 = Utils.castView(moneyBaoIncome1View, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
        moneyBaoIncome1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
        pop1View = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
        target.rlFmPop1 = Utils.castView(pop1View, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
        pop1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // llContent2 is bound last, and every field bound in this constructor is nulled again in
        // unbind().
        target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    }

    /**
     * The target is copied to a local before the field is cleared, so a second call finds null and
     * fails fast instead of running the clearing steps again.
     */
    @Override
    @CallSuper
    public void unbind() {
        IntegralFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's references are dropped first, so any later access to these fields in the
        // fragment sees null.
        target.tvYfbaoBao = null;
        target.tvYfbaoDzhMoney = null;
        target.tvYfbaoAdd = null;
        target.tvYfbaoYesterdayAdd = null;
        target.llContent1 = null;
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

        // Each anonymous listener holds the fragment, so leaving a listener in place would keep
        // the fragment reachable from its view; every listener is removed and then its reference
        // is dropped.
        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        moneyBaoIncomeView.setOnClickListener(null);
        moneyBaoIncomeView = null;
        popView.setOnClickListener(null);
        popView = null;

        // The second group is detached the same way; all eight kept views are non-null at this
        // point because the constructor set them and this code runs only once.
        beginTime1View.setOnClickListener(null);
        beginTime1View = null;
        endTime1View.setOnClickListener(null);
        endTime1View = null;
        moneyBaoIncome1View.setOnClickListener(null);
        moneyBaoIncome1View = null;
        pop1View.setOnClickListener(null);
        pop1View = null;
    }
}
