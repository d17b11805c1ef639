/*
 * Butter Knife binding for DhCouponsActivity2. The constructor looks up each view in the given
 * root, stores it in the activity's fields, and routes clicks on the three tab views to
 * onTabClicked through DebouncingOnClickListener. unbind reverses this once by nulling the fields
 * and detaching the tab listeners; a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.zalverix.store.R;

public class DhCouponsActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null marks a binding that is already released.
     */
    private DhCouponsActivity2 target;

    /**
     * Kept here so that unbind can still detach the listeners after the target's tab fields are
     * nulled.
     */
    private View tabAllView;
    private View tabInView;
    private View tabOutView;

    @UiThread
    public DhCouponsActivity2_ViewBinding(DhCouponsActivity2 target) {
        // The activity overload searches the whole window by using the decor view as its root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DhCouponsActivity2_ViewBinding(DhCouponsActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or has the
        // wrong type, so a layout mismatch shows up at bind time.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBeOverdueTime = Utils.findRequiredViewAsType(source, R.id.tv_be_overdue_time, "field 'tvBeOverdueTime'", TextView.class);
        target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
        target.tvTitleRecords = Utils.findRequiredViewAsType(source, R.id.tv_title_records, "field 'tvTitleRecords'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        View view;
        // The view is fetched untyped first because it serves both the field and the click
        // binding; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onTabClicked'");
        target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
        tabAllView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onTabClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tab_in, "field 'tvTabIn' and method 'onTabClicked'");
        target.tvTabIn = Utils.castView(view, R.id.tv_tab_in, "field 'tvTabIn'", TextView.class);
        tabInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tab_out, "field 'tvTabOut' and method 'onTabClicked'");
        target.tvTabOut = Utils.castView(view, R.id.tv_tab_out, "field 'tvTabOut'", TextView.class);
        tabOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });

        target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CircularRevealCoordinatorLayout.class);
        target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
        target.oneYuanTv = Utils.findRequiredViewAsType(source, R.id.oneYuanTv, "field 'oneYuanTv'", TextView.class);
        target.foldPurchaseTv = Utils.findRequiredViewAsType(source, R.id.foldPurchaseTv, "field 'foldPurchaseTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DhCouponsActivity2 target = this.target;
        // target is cleared before any field, so a repeated unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvBalance = null;
        target.tvBeOverdueTime = null;
        target.btnWithdrawal = null;
        target.tvTitleRecords = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.tvTabAll = null;
        target.tvTabIn = null;
        target.tvTabOut = null;
        target.layoutTabs = null;
        target.viewPager = null;
        target.coordinator = null;
        target.homeTv = null;
        target.oneYuanTv = null;
        target.foldPurchaseTv = null;

        // Listeners are removed through the saved views because target.tvTabAll and its siblings
        // were just set to null.
        tabAllView.setOnClickListener(null);
        tabAllView = null;
        tabInView.setOnClickListener(null);
        tabInView = null;
        tabOutView.setOnClickListener(null);
        tabOutView = null;
    }
}
