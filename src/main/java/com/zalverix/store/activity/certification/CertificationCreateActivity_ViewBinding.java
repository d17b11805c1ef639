/*
 * Connects CertificationCreateActivity's view fields and click handlers to its views, and detaches
 * them again. The constructor looks up each required view by id, assigns it to the activity's
 * field where there is one, and installs a DebouncingOnClickListener. That listener forwards to
 * onViewClicked, or to showCustomerServiceDialog for iv_action1. Each clickable view is also kept
 * in a private field so unbind can remove its listener, and unbind throws if it is called a second
 * time.
 */
package com.zalverix.store.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;
import com.zalverix.store.widget.LimitChineseEditText;

public class CertificationCreateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private CertificationCreateActivity target;

    /**
     * These are kept only so unbind can remove click listeners. The three photo areas and the
     * action icon have no matching field in the activity.
     */
    private View commitView;
    private View frontCancelView;
    private View backCancelView;
    private View handCancelView;
    private View nameCancelView;
    private View codeCancelView;
    private View backView;
    private View frontView;
    private View handView;
    private View actionView;

    @UiThread
    public CertificationCreateActivity_ViewBinding(CertificationCreateActivity target) {
        // Binds against the window's decor view, so any id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationCreateActivity_ViewBinding(final CertificationCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description if the id is missing or of the
        // wrong type, so a layout that lacks one of these views fails here, naming the field.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", LimitChineseEditText.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
        target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
        // For a view that is both a field and a click target, the view is found once, cast into
        // the field, remembered for unbind and then given the listener.
        view = Utils.findRequiredView(source, R.id.ctvCommit, "field 'ctvCommit' and method 'onViewClicked'");
        target.ctvCommit = Utils.castView(view, R.id.ctvCommit, "field 'ctvCommit'", CheckedTextView.class);
        commitView = view;
        // The debouncing listener ignores rapid repeat clicks. It passes on the clicked view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFrontCancel, "field 'btnFrontCancel' and method 'onViewClicked'");
        target.btnFrontCancel = Utils.castView(view, R.id.btnFrontCancel, "field 'btnFrontCancel'", Button.class);
        frontCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBackCancel, "field 'btnBackCancel' and method 'onViewClicked'");
        target.btnBackCancel = Utils.castView(view, R.id.btnBackCancel, "field 'btnBackCancel'", Button.class);
        backCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHandCancel, "field 'btnHandCancel' and method 'onViewClicked'");
        target.btnHandCancel = Utils.castView(view, R.id.btnHandCancel, "field 'btnHandCancel'", Button.class);
        handCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNameCancel, "field 'btnNameCancel' and method 'onViewClicked'");
        // btnNameCancel is declared as a plain View in the activity, so no cast is needed.
        target.btnNameCancel = view;
        nameCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCodeCancel, "field 'btnCodeCancel' and method 'onViewClicked'");
        target.btnCodeCancel = Utils.castView(view, R.id.btnCodeCancel, "field 'btnCodeCancel'", Button.class);
        codeCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The photo areas have no field; only their click listener is bound.
        view = Utils.findRequiredView(source, R.id.rltback, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltFront, "method 'onViewClicked'");
        frontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltHand, "method 'onViewClicked'");
        handView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The action icon calls showCustomerServiceDialog, which takes no view argument.
        view = Utils.findRequiredView(source, R.id.iv_action1, "method 'showCustomerServiceDialog'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCustomerServiceDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationCreateActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field references are dropped so the activity no longer points at its views.
        target.edtName = null;
        target.edtCode = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivHand = null;
        target.ctvCommit = null;
        target.btnFrontCancel = null;
        target.btnBackCancel = null;
        target.btnHandCancel = null;
        target.btnNameCancel = null;
        target.btnCodeCancel = null;

        // Listeners are removed so the views stop holding these anonymous listeners, which capture
        // the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        frontCancelView.setOnClickListener(null);
        frontCancelView = null;
        backCancelView.setOnClickListener(null);
        backCancelView = null;
        handCancelView.setOnClickListener(null);
        handCancelView = null;
        nameCancelView.setOnClickListener(null);
        nameCancelView = null;
        codeCancelView.setOnClickListener(null);
        codeCancelView = null;
        backView.setOnClickListener(null);
        backView = null;
        frontView.setOnClickListener(null);
        frontView = null;
        handView.setOnClickListener(null);
        handView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
