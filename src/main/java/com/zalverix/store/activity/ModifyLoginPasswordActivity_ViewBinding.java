/*
 * Connects ModifyLoginPasswordActivity's view fields to the views of its layout, routes clicks on
 * four views to the activity's single onViewClicked handler, and undoes all of it on unbind. The
 * constructor looks up each required view under a root view, casts it to the field's type and
 * stores it on the activity. Clickable views are also kept in this object's own fields so their
 * listeners can be removed later. unbind may run once after construction: it nulls the activity's
 * fields, detaches every listener and refuses a second call.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ModifyLoginPasswordActivity target;

    /**
     * Clickable views held only so unbind can clear their listeners; they stay set from
     * construction until unbind.
     */
    private View btnConfirmView;
    private View rlLoginSeeView;
    private View rlLoginClear1View;
    private View rlLoginClear2View;

    @UiThread
    public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent under source or the view has another
        // type; the quoted text only names the field in that error.
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
        target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);

        View view;

        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // All four listeners forward to the same onViewClicked, which tells the views apart by id;
        // the debouncing base class drops further clicks on any debounced view until a reset it
        // posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        //密码可见切换
        target.ctvSee = Utils.findRequiredViewAsType(source, R.id.ctv_login_see, "field 'ctvSee'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_login_see, "field 'rlLoginSee' and method 'onViewClicked'");
        target.rlLoginSee = Utils.castView(view, R.id.rl_login_see, "field 'rlLoginSee'", RelativeLayout.class);
        rlLoginSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear-icon fields are typed ImageView, so the views under these ids must be
        // ImageView or a subclass, or the lookup throws.
        target.ctvLoginClear1 = Utils.findRequiredViewAsType(source, R.id.ctv_login_clear1, "field 'ctvLoginClear1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_login_clear1, "field 'rlLoginClear1' and method 'onViewClicked'");
        target.rlLoginClear1 = Utils.castView(view, R.id.rl_login_clear1, "field 'rlLoginClear1'", RelativeLayout.class);
        rlLoginClear1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ctvLoginClear2 = Utils.findRequiredViewAsType(source, R.id.ctv_login_clear2, "field 'ctvLoginClear2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_login_clear2, "field 'rlLoginClear2' and method 'onViewClicked'");
        target.rlLoginClear2 = Utils.castView(view, R.id.rl_login_clear2, "field 'rlLoginClear2'", RelativeLayout.class);
        rlLoginClear2View = view;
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
        ModifyLoginPasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etNewPasswordAgain = null;
        target.btnConfirm = null;

        target.ctvSee = null;
        target.rlLoginSee = null;
        target.ctvLoginClear1 = null;
        target.rlLoginClear1 = null;
        target.ctvLoginClear2 = null;
        target.rlLoginClear2 = null;

        // Listeners are removed through the views stored here, because the activity's fields were
        // already nulled above.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlLoginSeeView.setOnClickListener(null);
        rlLoginSeeView = null;
        rlLoginClear1View.setOnClickListener(null);
        rlLoginClear1View = null;
        rlLoginClear2View.setOnClickListener(null);
        rlLoginClear2View = null;
    }
}
