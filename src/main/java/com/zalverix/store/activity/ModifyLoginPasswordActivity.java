/*
 * Changes the user's login password. Three text watchers enable the confirm button only when the
 * old, new and repeated passwords each have at least 6 characters. A click on confirm then checks
 * that all three are 6 to 20 characters and that the two new ones match. Only then is the old and
 * new password posted with a fixed account id. Success logs the user out, posts
 * "loginUpdateSuccess" on EventBus and closes the screen. Failure toasts the server's message.
 * Side buttons clear the new-password fields and show or hide the old password.
 */
package com.zalverix.store.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.SimpleTextWatcher;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class ModifyLoginPasswordActivity extends MyBaseActivity {
    private static final String TAG = "YunFuModifyLoginPasswor";

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.rl_login_see)
    RelativeLayout rlLoginSee;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.rl_login_clear1)
    RelativeLayout rlLoginClear1;
    @BindView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R.id.rl_login_clear2)
    RelativeLayout rlLoginClear2;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ctv_login_see)
    CheckedTextView ctvSee;
    @BindView(R.id.ctv_login_clear1)
    ImageView ctvLoginClear1;
    @BindView(R.id.ctv_login_clear2)
    ImageView ctvLoginClear2;
    /**
     * One callback instance is reused for every submission.
     */
    private PasswordChangeCallback passwordCallback = new PasswordChangeCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "登录密码设置";
    }

    @Override
    protected void initData() {
        etOldPassword.addTextChangedListener(new OldPasswordWatcher());
        etNewPassword.addTextChangedListener(new NewPasswordWatcher());
        etNewPasswordAgain.addTextChangedListener(new ConfirmPasswordWatcher());
    }

    @OnClick({R.id.btnConfirm, R.id.rl_login_clear1, R.id.rl_login_see, R.id.rl_login_clear2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                if (validatePasswords()) {
                    if (etNewPassword.getText().toString().equals(etNewPasswordAgain.getText().toString())) {
                        // The loading indicator is hidden by PasswordChangeCallback on both
                        // success and error.
                        showLoading2();
                        Log.d(TAG, "submit password change");

                        // Passwords are sent as entered, with accountId fixed at "1".
                        FormBody formBody = new FormBody.Builder()
                                .add("oldPassword",etOldPassword.getText().toString())
                                .add("newPassword",etNewPassword.getText().toString())
                                .add("accountId","1")
                                .build();
                        StoreApi.updatePassword(formBody, passwordCallback);

                    } else {
                        ToastUtils.showShort(this, "新的密码不一致哦！");
                    }

                }
                break;
            case R.id.rl_login_clear1:
                // Clearing the text also fires NewPasswordWatcher, which hides this button again
                // and disables confirm.
                rlLoginClear1.setVisibility(View.GONE);
                etNewPassword.setText("");
                break;
            case R.id.rl_login_see:
                // The checked state decides the input type: checked shows the old password as
                // plain text, unchecked masks it.
                if (ctvSee.isChecked()) {
                    ctvSee.setChecked(false);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type moves the cursor, so the selection is reset to after
                    // the last character.
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                } else {
                    ctvSee.setChecked(true);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                }
                break;
            case R.id.rl_login_clear2:
                rlLoginClear2.setVisibility(View.GONE);
                etNewPasswordAgain.setText("");
                break;
        }
    }

    private boolean validatePasswords() {


        // A wrong-length old password fails at once with its own message; example: a 5-character
        // old password never reaches the new-password checks.
        if (etOldPassword.getText().toString().length() < 6 || etOldPassword.getText().toString().length() > 20) {
            showToast("旧登录密码不正确，请重新输入");
            return false;
        }

        // Example: new "abcdef" and repeat "abcdeg" both pass the length checks and fail the
        // equality check with the mismatch toast.
        if (etNewPassword.getText().toString().length() < 6 || etNewPassword.getText().toString().length() > 20) {
            showToast("密码由6~20位英文字母、数字组成");
        } else if (etNewPasswordAgain.getText().toString().length() < 6 || etNewPasswordAgain.getText().toString().length() > 20) {
            showToast("密码由6~20位英文字母、数字组成");
        } else if (!etNewPasswordAgain.getText().toString().equals(etNewPassword.getText().toString())) {
            showToast("两次输入的密码不一致，请重新输入");
        } else {
            return true;
        }
        return false;

    }

    /**
     * Watches the repeated password; s is this field's new text, and the other two fields are read
     * directly.
     */
    private class ConfirmPasswordWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            rlLoginClear2.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

            // Only a lower bound of 6 is checked here; a 25-character password still enables
            // confirm and is rejected by validatePasswords on click.
            if (etOldPassword.getText().toString().length() >= 6 && etNewPassword.getText().toString().length() >= 6 && s.toString().length() >= 6) {

                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

    private class NewPasswordWatcher extends SimpleTextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button for the new password is shown only while that field has text.
            rlLoginClear1.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

            if (etOldPassword.getText().toString().length() >= 6 && s.toString().length() >= 6 && etNewPasswordAgain.getText().toString().length() >= 6) {

                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The old-password field has no clear button, so this watcher only updates the confirm button.
     */
    private class OldPasswordWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().length() >= 6 && etNewPassword.getText().toString().length() >= 6 && etNewPasswordAgain.getText().toString().length() >= 6) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

    private class PasswordChangeCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();

                    // The logout runs before the event post and finish; showToast is called after
                    // finish.
                    LoginManager.getInstance().logout(0);
                    EventBus.getDefault().post("loginUpdateSuccess");
                    finish();

                    showToast("密码修改成功");
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // The server's desc is shown and the fields are kept, so the user can correct
                    // them and submit again.
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }

    }
}
