/*
 * Wires ForgetPasswordActivity's annotated fields and click handlers to its layout using
 * ButterKnife helpers. The constructor finds each required view by id and casts it to the field's
 * type. For clickable ids it attaches a DebouncingOnClickListener that forwards to next,
 * requestValidationCode, clearPhone, clearPassword or showPassword. The five clickable views are
 * kept so that unbind can detach their listeners after it nulls every bound field. unbind can run
 * only once.
 */
package com.zalverix.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverix.store.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove the listeners.
     */
    private View confirmView;
    private View requestCodeView;
    private View clearPhoneView;
    private View clearPasswordView;
    private View showPasswordView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
        // A clickable id is found once as a plain View, then cast for the field, so one lookup
        // serves both the field and its listener.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'next'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call next()
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode' and method 'requestValidationCode'");
        target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode'", TextView.class);
        requestCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestValidationCode();
            }
        });
        // cb_pwd_see gets a field only; its clicks are handled through rl_login_see below.
        target.mCbPwdSee = Utils.findRequiredViewAsType(source, R.id.cb_pwd_see, "field 'mCbPwdSee'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'clearPhone'");
        target.btnClearPhone = view;
        clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPhone();
            }
        });
        target.btnClearCode = Utils.findRequiredView(source, R.id.btn_clear_code, "field 'btnClearCode'");
        view = Utils.findRequiredView(source, R.id.btn_clear_password, "field 'btnClearPassword' and method 'clearPassword'");
        target.btnClearPassword = view;
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPassword();
            }
        });
        target.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutCode = Utils.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
        target.layoutPassword = Utils.findRequiredView(source, R.id.layout_password, "field 'layoutPassword'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        // rl_login_see has no field; it is looked up only to attach the showPassword handler.
        view = Utils.findRequiredView(source, R.id.rl_login_see, "method 'showPassword'");
        showPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Clearing target first makes a second unbind fail here, before it can reach the
        // already-null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhoneNumber = null;
        target.mEtCode = null;
        target.mEtPassword = null;
        target.mTvConfirm = null;
        target.mTvGetPhoneCode = null;
        target.mCbPwdSee = null;
        target.btnClearPhone = null;
        target.btnClearCode = null;
        target.btnClearPassword = null;
        target.layoutPhone = null;
        target.layoutCode = null;
        target.layoutPassword = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        requestCodeView.setOnClickListener(null);
        requestCodeView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
    }
}
