/*
 * Binds the views of a RewardCouponsActivity2 layout to that activity's fields, and routes clicks
 * on three tab views to its onTabClicked method. The constructor looks up each view by id under a
 * root view and assigns it. unbind later clears those fields and detaches the tab listeners.
 * unbind has to come after construction and can run only once, because a second call throws.
 */
package com.zalverix.store.activity;

import android.view.View;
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

public class RewardCouponsActivity2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private RewardCouponsActivity2 target;

    /**
     * Kept only so unbind can remove the click listener from the All tab. The In and Out fields
     * below serve the same purpose for their tabs.
     */
    private View viewTabAll;
    private View viewTabIn;
    private View viewTabOut;

    @UiThread
    public RewardCouponsActivity2_ViewBinding(RewardCouponsActivity2 target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's inflated window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardCouponsActivity2_ViewBinding(final RewardCouponsActivity2 target, View source) {
        this.target = target;

        // Each findRequired call throws an exception naming the field when the id is absent or the
        // view has the wrong type, so the layout and these fields must stay in sync.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvBeOverdueTime = Utils.findRequiredViewAsType(source, R.id.tv_be_overdue_time, "field 'tvBeOverdueTime'", TextView.class);
        target.transfersBetween = Utils.findRequiredViewAsType(source, R.id.transfersBetween, "field 'transfersBetween'", TextView.class);
        target.withdrawal = Utils.findRequiredViewAsType(source, R.id.withdrawal, "field 'withdrawal'", TextView.class);
        target.tvTitleRecords = Utils.findRequiredViewAsType(source, R.id.tv_title_records, "field 'tvTitleRecords'", TextView.class);
        // bgToolbar is taken as a plain View with no type check, so any view type under this id is
        // accepted.
        target.bgToolbar = Utils.findRequiredView(source, R.id.bg_toolbar, "field 'bgToolbar'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);


        // Each tab view is looked up once as a View, cast for the field, then given a listener.
        // All three tabs call the same onTabClicked with the clicked view, so the activity tells
        // them apart by that argument.
        View view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onTabClicked'");
        target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
        viewTabAll = view;
        // The debouncing listener drops further clicks that arrive before the main thread has run
        // again after an accepted click, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_tab_in, "field 'tvTabIn' and method 'onTabClicked'");
        target.tvTabIn = Utils.castView(view, R.id.tv_tab_in, "field 'tvTabIn'", TextView.class);
        viewTabIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_tab_out, "field 'tvTabOut' and method 'onTabClicked'");
        target.tvTabOut = Utils.castView(view, R.id.tv_tab_out, "field 'tvTabOut'", TextView.class);
        viewTabOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClicked(v);
            }
        });


        target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CircularRevealCoordinatorLayout.class);

        target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
        target.oneYuanTv = Utils.findRequiredViewAsType(source, R.id.oneYuanTv, "field 'oneYuanTv'", TextView.class);
        target.foldPurchaseTv = Utils.findRequiredViewAsType(source, R.id.foldPurchaseTv, "field 'foldPurchaseTv'", TextView.class);
        target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and then clears target first, so a second unbind finds null and throws instead of
        // clearing the fields twice.
        RewardCouponsActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Clearing every bound field stops the activity from holding views after unbinding. Any
        // later use of these fields sees null.
        target.ivIcon = null;
        target.tvBalance = null;
        target.tvBeOverdueTime = null;
        target.transfersBetween = null;
        target.withdrawal = null;
        target.tvTitleRecords = null;
        target.bgToolbar = null;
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
        target.iconLayout = null;

        // Listeners are removed from the retained tab views because each anonymous listener holds
        // a reference to the activity.
        viewTabAll.setOnClickListener(null);
        viewTabAll = null;
        viewTabIn.setOnClickListener(null);
        viewTabIn = null;
        viewTabOut.setOnClickListener(null);
        viewTabOut = null;
    }
}
