/*
 * Connects AccountSecureThridConnectActivity to its layout by assigning its six view fields from a
 * root view and sending clicks on the three rows to onViewClicked. Clicks go through
 * DebouncingOnClickListener, so rapid repeat taps are filtered out. unbind reverses all of it and
 * can run only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class AccountSecureThridConnectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private AccountSecureThridConnectActivity target;
    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View wxClickView;
    private View qqClickView;
    private View backClickView;

    @UiThread
    public AccountSecureThridConnectActivity_ViewBinding(AccountSecureThridConnectActivity target) {
        // Uses the window's decor view as the root in which to look up the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSecureThridConnectActivity_ViewBinding(final AccountSecureThridConnectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type, and the message names the
        // field.
        target.tvWxGl = Utils.findRequiredViewAsType(source, R.id.tv_wx_gl, "field 'tvWxGl'", TextView.class);
        target.vWxGl = Utils.findRequiredView(source, R.id.v_wx_gl, "field 'vWxGl'");
        target.tvQqGl = Utils.findRequiredViewAsType(source, R.id.tv_qq_gl, "field 'tvQqGl'", TextView.class);
        target.vQqGl = Utils.findRequiredView(source, R.id.v_qq_gl, "field 'vQqGl'");
        // The two platform rows are both field targets and click targets, so one view serves both
        // purposes.
        View view = Utils.findRequiredView(source, R.id.rl_wx_gl, "field 'rlWxGl' and method 'onViewClicked'");
        target.rlWxGl = Utils.castView(view, R.id.rl_wx_gl, "field 'rlWxGl'", RelativeLayout.class);
        wxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq_gl, "field 'rlQqGl' and method 'onViewClicked'");
        target.rlQqGl = Utils.castView(view, R.id.rl_qq_gl, "field 'rlQqGl'", RelativeLayout.class);
        qqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back row is only a click target and has no field.
        view = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
        backClickView = view;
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
        AccountSecureThridConnectActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWxGl = null;
        target.vWxGl = null;
        target.tvQqGl = null;
        target.vQqGl = null;
        target.rlWxGl = null;
        target.rlQqGl = null;

        // Removing the listeners drops their references to the activity.
        wxClickView.setOnClickListener(null);
        wxClickView = null;
        qqClickView.setOnClickListener(null);
        qqClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
