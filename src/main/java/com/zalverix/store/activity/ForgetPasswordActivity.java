/*
 * Runs a two-step password reset screen: first the phone number and SMS code, then a new password,
 * all in one layout whose sections are shown or hidden according to the passwordStep flag. Text
 * watchers keep the phoneValid, codeValid and passwordValid flags current and refresh the get-code
 * and confirm buttons from them. Requesting a code sends the token JSON both to the presenter,
 * which answers through showToken, and to StoreApi.sendSmsToken. When showToken sends the SMS and
 * SendCodeCallback reports success, a 60-second countdown starts. Submitting posts phone, password
 * and code to StoreApi.findPassword, and a "2222" failure from the send or reset request fetches
 * service contact info through KfInfoCallback.
 */
package com.zalverix.store.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.ResultCallback;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.RegisterCodeBean;
import com.zalverix.store.bean.RegisterTokenBean;
import com.zalverix.store.bean.TokenResultBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.contract2.TokenContract;
import com.zalverix.store.presenter.ForgetPasswordPresenter;
import com.zalverix.store.utils.AppInfoUtils;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.SimpleTextWatcher;

import okhttp3.FormBody;

/**
 * Implements TokenView so the presenter can hand the fetched token back through showToken.
 */
public class ForgetPasswordActivity extends MyBaseActivity implements TokenContract.TokenView {
    /**
     * Built on first use by showNotRegisterDialog and reused after that.
     */
    PublicDialog notRegisterDialog;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText mEtCode;
    @BindView(R.id.et_login_password)
    EditText mEtPassword;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_get_phone_code)
    TextView mTvGetPhoneCode;
    @BindView(R.id.cb_pwd_see)
    ImageView mCbPwdSee;
    @BindView(R.id.btn_clear_phone)
    View btnClearPhone;
    @BindView(R.id.btn_clear_code)
    View btnClearCode;
    @BindView(R.id.btn_clear_password)
    View btnClearPassword;
    @BindView(R.id.layout_phone)
    View layoutPhone;
    @BindView(R.id.layout_code)
    View layoutCode;
    @BindView(R.id.layout_password)
    View layoutPassword;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    /**
     * Set by startCountDown and cancelled by resetGetCodeButton and onDestroy; countingDown tracks
     * whether it is running.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Latest text of the three inputs, copied in by the watchers; each stays null until its field
     * first changes.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Reused request bodies whose fields are overwritten before each gson serialization.
     */
    private RegisterTokenBean registerTokenBean = new RegisterTokenBean();
    private RegisterCodeBean registerCodeBean = new RegisterCodeBean();
    /**
     * One callback instance serves every send-code request and every reset request.
     */
    private SendCodeCallback sendCodeCallback = new SendCodeCallback();
    private PasswordResetCallback resetCallback = new PasswordResetCallback();
    /**
     * False while the phone and code sections show, true once next() switches to the password
     * section; the back arrow and back key read it to step back instead of finishing.
     */
    private boolean passwordStep = false;
    private boolean phoneValid = false;
    private boolean codeValid = false;
    private boolean passwordValid = false;
    /**
     * True while the resend countdown runs; it keeps the get-code button inactive even for a valid
     * phone.
     */
    private boolean countingDown = false;
    /**
     * 手机号为被冻结的提示
     */
    private PublicDialog freezeDialog;
    /**
     * 拨号弹窗
     */
    private PublicDialog callDialog;
    /**
     * Created in initData, so a token request can only be made after initData has run.
     */
    private TokenContract.TokenPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "忘记密码";
    }

    @Override
    protected void initData() {
        // Both refreshes run while every flag is still false, so the get-code button starts
        // inactive and confirm starts disabled.
        updateGetCodeButton();
        updateConfirmButton();
        hideBottomLine();
        addInputWatchers();


        // The toolbar back arrow uses the same logic as onKeyUp: on the password step it returns
        // to the phone step, otherwise it closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordStep) {
                    showPhoneStep();
                    passwordStep = false;
                } else {
                    finish();
                }
            }
        });
        presenter = new ForgetPasswordPresenter(this);

        // Start on the phone step by hiding the password section, its divider and its clear
        // button.
        layoutPassword.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        btnClearPassword.setVisibility(View.GONE);
    }


    private void addInputWatchers() {
        // Each edit recomputes phone validity and toggles the clear button, then refreshes both
        // buttons, because both depend on phoneValid.
        mEtPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                if (PhoneUtils.isMobileNumber(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                if (TextUtils.isEmpty(phone)) {
                    btnClearPhone.setVisibility(View.GONE);
                } else {
                    btnClearPhone.setVisibility(View.VISIBLE);
                }

                updateConfirmButton();
                updateGetCodeButton();
                // Puts the cursor back at the end of the text after every change.
                mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().length());
            }
        });
        mEtCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = s.toString();
                // Exactly six characters count as a valid code, so "12345" is rejected and
                // "123456" accepted; the content itself is not checked here.
                if (code.length() > 0) {
                    btnClearCode.setVisibility(View.VISIBLE);
                    codeValid = code.length() == 6;
                } else {
                    codeValid = false;
                    btnClearCode.setVisibility(View.GONE);
                }
                updateConfirmButton();
                mEtCode.setSelection(mEtCode.getText().length());
            }
        });
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
                if (password.length() > 0) {
                    // A password needs at least 6 characters (length > 5). Only validateInput reads
                    // this flag; the confirm button does not.
                    if (password.length() > 5) {
                        passwordValid = true;
                    } else {
                        passwordValid = false;
                    }
                    btnClearPassword.setVisibility(View.VISIBLE);
                } else {
                    passwordValid = false;
                    btnClearPassword.setVisibility(View.GONE);
                }
                updateConfirmButton();
            }
        });
    }


    /**
     * Sets the activated state, not enabled, so an inactive button can still be tapped and
     * requestValidationCode rechecks phoneValid itself; during the countdown, onTick disables the
     * view separately.
     */
    private void updateGetCodeButton() {
        if (phoneValid && (!countingDown)) {
            mTvGetPhoneCode.setActivated(true);
        } else {
            mTvGetPhoneCode.setActivated(false);
        }
    }

    /**
     * Only phone and code gate this button. On the password step the password watcher calls this
     * too, so any typed password re-enables submit; its length is checked in validateInput.
     */
    private void updateConfirmButton() {
        if (phoneValid && codeValid) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
    }

    /**
     * Shown when sending the code fails with code "1107". The positive button removes the stored
     * username for the current phone through LoginManager before it dismisses the dialog.
     */
    private void showNotRegisterDialog() {
        if (notRegisterDialog == null) {
            notRegisterDialog = new PublicDialog.Builder(ForgetPasswordActivity.this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_account_not_register))
                    .setPositiveButton(getString(R.string.text_btn_phone_code_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginManager.getInstance().deleteUsername(phone);
                            dialog.dismiss();

                        }
                    }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        // Checks isShowing so that repeated failures do not call show on a dialog that is already
        // visible.
        if (!notRegisterDialog.isShowing()) {
            notRegisterDialog.show();
        }
    }

    @OnClick(R.id.btn_clear_phone)
    public void clearPhone() {
        mEtPhoneNumber.setText("");
        phone = "";
        btnClearPhone.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_login_see)
    public void showPassword() {
        if (mCbPwdSee.isActivated()) {
            mCbPwdSee.setActivated(false);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPassword.setSelection(mEtPassword.getText().length());
        } else {
            mCbPwdSee.setActivated(true);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtPassword.setSelection(mEtPassword.getText().length());
        }
    }


    @OnClick(R.id.tv_get_phone_code)
    public void requestValidationCode() {
        if (!phoneValid) {
            showToast("请输入手机号");
            return;
        }
        showLoading2();
        registerTokenBean.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
        registerTokenBean.version = AppInfoUtils.getInstance().getVersion(this);
        registerTokenBean.platform = "android";

        String params = gson.toJson(registerTokenBean);
        presenter.loadToken(params);

        //发送短信
        StoreApi.sendSmsToken(params, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {

                ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("发送验证码成功");
                        Log.e("", "");
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {

                ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(desc);
                    }
                });
            }
        });


    }

    @OnClick(R.id.btn_clear_password)
    public void clearPassword() {
        password = "";
        btnClearPassword.setVisibility(View.GONE);
        mEtPassword.setText("");
    }

    @OnClick(R.id.tv_confirm)
    public void next() {
        // The first tap only switches to the password step. The reset request goes out on a later
        // tap, and only if validateInput passes.
        if (!passwordStep) {
            showPasswordStep();
            passwordStep = true;
        } else {
            if (validateInput()) {
                // The form sends the password under the key passWorld and the code under captcha;
                // the server reply goes to resetCallback.
                FormBody formBody = new FormBody.Builder()
                        .add("phone", phone)
                        .add("passWorld", password)
                        .add("captcha", code)
                        .build();
                // Loading stays visible until a branch of resetCallback hides it, or until
                // fetchKfInfo's result arrives on a "2222" failure.
                showLoading2();
                StoreApi.findPassword(formBody, resetCallback);
            }
        }
    }

    /**
     * Swaps the phone and code sections for the password section and disables confirm; the next
     * password edit re-enables it through updateConfirmButton if phone and code are still valid.
     */
    private void showPasswordStep() {

        layoutPassword.setVisibility(View.VISIBLE);
        layoutPhone.setVisibility(View.GONE);
        layoutCode.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.VISIBLE);
        mTvConfirm.setEnabled(false);
        mTvConfirm.setText("提交");

    }

    /**
     * Restores the first step and enables confirm without checking the flags. Callers set
     * passwordStep to false after calling this.
     */
    private void showPhoneStep() {

        layoutPassword.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.VISIBLE);
        layoutCode.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        line3.setVisibility(View.GONE);
        mTvConfirm.setEnabled(true);
        mTvConfirm.setText("下一步");

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (passwordStep) {
                showPhoneStep();
                passwordStep = false;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Checks, in order, for an empty phone, a malformed phone, the code flag and the password
     * flag, and shows a toast for the first failure. Before the code check it rereads and trims
     * the code from the field. An invalid code shows its toast and reaches the final return false.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.text_input_phone_number));
            return false;
        } else {
            if (!PhoneUtils.isMobileNumber(phone)) {
                showToast(getString(R.string.text_input_right_phone_number));
                return false;
            } else {
                code = mEtCode.getText().toString().trim();
                if (!codeValid) {
                    showToast(getString(R.string.text_input_right_phone_code));
                } else if (!passwordValid) {

                    showToast(getString(R.string.text_input_right_pwd));
                    return false;
                } else {

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showToken(@Nullable TokenResultBean data) {
        if (data != null) {
            //发送短信
            registerCodeBean.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
            registerCodeBean.phone = mEtPhoneNumber.getText().toString().trim();
            registerCodeBean.platform = "android";
            registerCodeBean.token = data.token;
            registerCodeBean.type = "1";
            registerCodeBean.version = AppInfoUtils.getInstance().getVersion(this);
            StoreApi.sendMessage(gson.toJson(registerCodeBean), sendCodeCallback);
        }
        hideLoading2();
    }

    /**
     * Stops any countdown and restores the button. isRetry is true when the countdown finishes,
     * which shows the retry label, and false after a send failure, which shows the initial label.
     */
    private void resetGetCodeButton(boolean isRetry) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countingDown = false;
        }

        mTvGetPhoneCode.setEnabled(true);
        mTvGetPhoneCode.setText(isRetry ? "重新获取" : "获取验证码");
        updateGetCodeButton();
    }

    /**
     * Counts down 60 seconds in 1-second ticks. countingDown is set before the refresh so the
     * button turns inactive at once.
     */
    private void startCountDown() {
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countingDown = true;
        updateGetCodeButton();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles the SMS send reply by posting its work through runOnUiThread. On success it hides
     * loading, shows a toast and starts the resend countdown.
     */
    private class SendCodeCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {

            ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(getString(R.string.text_phone_code_send_success));
                    startCountDown();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {

            ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log(tag, "Send phone code failed:" + code + "," + desc);
                    // Code "1107" opens the not-registered dialog. Code "2222" leaves loading
                    // visible while fetchKfInfo looks up contact info, using desc as fallback
                    // tips. Any other code shows desc.
                    if ("1107".equals(code)) {
                        hideLoading2();
                        showNotRegisterDialog();
                    } else if ("2222".equals(code)) {
                        fetchKfInfo(desc);
                    } else {
                        hideLoading2();
                        showToast(desc);

                    }
                    // Every failure path restores the get-code button with its initial label.
                    resetGetCodeButton(false);
                }
            });
        }
    }

    /**
     * Shows the seconds left on the get-code button and keeps it disabled. For example, 59999 ms
     * left shows "59s" because the division truncates.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out, resetGetCodeButton re-enables the button with the retry label.
            resetGetCodeButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetPhoneCode.setEnabled(false);
            mTvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Handles the reset reply through runOnUiThread, and both branches skip all UI work once the
     * activity is finishing.
     */
    private class PasswordResetCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            LogUtils.log(tag, "onSuccess-->" + code + "," + data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoading2();
                    showToast(getString(R.string.text_password_modify_success));
                    // On success the stored username for this phone is removed through
                    // LoginManager before the screen closes.
                    LoginManager.getInstance().deleteUsername(phone);
                    finish();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {

            ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log(tag, "onFail-->" + code + "," + desc);
                    if (isFinishing()) {
                        return;
                    }
                    // As with a send-code failure, "2222" keeps loading visible and hands over to
                    // fetchKfInfo, with desc as fallback tips.
                    if ("2222".equals(code)) {
                        fetchKfInfo(desc);
                    } else {
                        hideLoading2();
                        showToast(desc);
                    }
                }
            });
        }
    }

    /**
     * 账号冻结
     *
     * @param phoneNumber 客服电话
     */
    void showFreezeDialog(String phoneNumber) {
        if (freezeDialog == null) {
            freezeDialog = new PublicDialog.Builder(ForgetPasswordActivity.this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_account_freeze)).setPositiveButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showCallDialog(phoneNumber);
                        }
                    }).setNegativeButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!freezeDialog.isShowing()) {
            freezeDialog.show();
        }
    }


    /**
     * @param phoneNumber 客服电话
     */
    private void showCallDialog(String phoneNumber) {
        // Also built only once, so its title and the number it dials stay those of the first call.
        if (callDialog == null) {
            callDialog = new PublicDialog.Builder(ForgetPasswordActivity.this, PublicDialog.STYLE_TITLE_ONE).setTitle(phoneNumber)
                    .setPositiveButton(getString(R.string.text_call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callPhone(dialog, phoneNumber);
                        }
                    }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    /**
     * Dismisses the dialog first, then dials with ACTION_CALL only if CALL_PHONE is already
     * granted. If the permission is missing, the method returns after only dismissing the dialog.
     */
    private void callPhone(DialogInterface dialog, String phoneNumber) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        int callPhone = ContextCompat.checkSelfPermission(ForgetPasswordActivity.this, Manifest.permission.CALL_PHONE);
        if (callPhone != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 获取客服信息。
     */
    private void fetchKfInfo(String tips) {
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchOfficialService(params, new KfInfoCallback(this, tips));
    }
}
