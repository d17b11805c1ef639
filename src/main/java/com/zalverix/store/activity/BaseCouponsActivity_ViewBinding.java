/*
 * ButterKnife binder for BaseCouponsActivity. The constructor resolves every bound view from the
 * given root and writes it into the activity's fields. It routes the three tab labels to
 * onTabClicked, the date button to showCustomTimePicker and the back icon to back. unbind nulls
 * those fields and detaches all five click listeners, and a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalverix.store.R;

public class BaseCouponsActivity_ViewBinding implements Unbinder {
    private BaseCouponsActivity target;

    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    private View viewSource3;

    private View viewSource4;

    @UiThread
    public BaseCouponsActivity_ViewBinding(BaseCouponsActivity target) {
        // Binds against the window's decor view, so it must run after the content view has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCouponsActivity_ViewBinding(final BaseCouponsActivity target, View source) {
        this.target = target;

        View view;
        target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        // Each tab label is fetched once, cast to TextView for the field and given a click
        // listener. A missing id or wrong type throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onTabClicked'");
        target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
        viewSource = view;
        // The debouncing listener swallows a click that arrives while an earlier click is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_in, "field 'tvTabIn' and method 'onTabClicked'");
        target.tvTabIn = Utils.castView(view, R.id.tv_tab_in, "field 'tvTabIn'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_out, "field 'tvTabOut' and method 'onTabClicked'");
        target.tvTabOut = Utils.castView(view, R.id.tv_tab_out, "field 'tvTabOut'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        // These views get fields only, with no listeners, but they are still required, so a layout
        // without any of them fails here.
        target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.pagerRecords = Utils.findRequiredViewAsType(source, R.id.pager_records, "field 'pagerRecords'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.btnShowGoods = Utils.findRequiredView(source, R.id.iv_show_goods, "field 'btnShowGoods'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRecords = Utils.findRequiredViewAsType(source, R.id.tv_title_records, "field 'tvTitleRecords'", TextView.class);
        target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btn_transfer, "field 'btnTransfer'", TextView.class);
        target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
        target.layoutTabs = Utils.findRequiredView(source, R.id.layout_tabs, "field 'layoutTabs'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // The date button and back icon have no fields; they are looked up only to attach click
        // handlers. The views are kept in viewSource3 and viewSource4 so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'showCustomTimePicker'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCustomTimePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseCouponsActivity target = this.target;
        // Clearing target first makes any later unbind throw rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTop = null;
        target.tvTabAll = null;
        target.tvTabIn = null;
        target.tvTabOut = null;
        target.tvSelectedDate = null;
        target.toolbar = null;
        target.pagerRecords = null;
        target.refreshLayout = null;
        target.btnShowGoods = null;
        target.tvTitle = null;
        target.tvTitleRecords = null;
        target.btnTransfer = null;
        target.btnWithdrawal = null;
        target.layoutTabs = null;
        target.scrollView = null;

        // Detaching every listener drops the captured activity reference held by each anonymous
        // click handler.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
    }
}
