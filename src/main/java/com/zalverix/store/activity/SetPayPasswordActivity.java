/*
 * Lets the signed-in user set a payment password. The stored account phone is shown masked and
 * read-only, and the user types the password twice plus an SMS code. Text watchers keep three
 * validity flags current and decide which of two finish buttons is visible; both buttons run the
 * same checks and post the same form. Getting a code takes two steps: a token request, then, once
 * the token arrives, an SMS send request carrying it, while a 60-second countdown locks the code
 * button. Each network callback runs its view work through runOnUiThread.
 */
package com.zalverix.store.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.RegisterCodeBean;
import com.zalverix.store.bean.RegisterTokenBean;
import com.zalverix.store.utils.AppInfoUtils;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

@Route(path = "/set/payPasswrod")
public class SetPayPasswordActivity extends MyBaseActivity {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.et_accout_phone_number)
    EditText etAccoutPhoneNumber;
    @BindView(R.id.et_addaccount_code)
    EditText etAddaccountCode;
    @BindView(R.id.btn_addaccount_code)
    Button btnAddaccountCode;
    @BindView(R.id.btnConFinish)
    Button btnConFinish;

    /**
     * Created anew on each code request and null until the first one, so every cancel site checks
     * for null.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * These four strings mirror the input state; the submit and validation code reads them, not
     * the views.
     */
    private String captcha = "";
    private String phone = "";
    private String password = "";
    private String passwordAgain = "";

    private boolean captchaValid = false;
    /**
     * Nothing in this class assigns phoneValid after this, so button visibility depends only on
     * the password and captcha flags.
     */
    private boolean phoneValid = true;
    private boolean passwordValid = false;
    /**
     * Both beans are reused across requests; their fields are overwritten before each send.
     */
    private RegisterTokenBean tokenBean = new RegisterTokenBean();
    private RegisterCodeBean registerCodeBean = new RegisterCodeBean();

    /**
     * One instance of each callback is shared by every request of its kind.
     */
    private RequestTokenCallback requestTokenCallback = new RequestTokenCallback();
    private SendCodeCallback sendCodeCallback = new SendCodeCallback();
    private SetPasswordCallback setPasswordCallback = new SetPasswordCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "设置支付密码";
    }

    @Override
    protected void initData() {

        // The field shows only the masked number, so the real number is kept in phone, read from
        // preferences rather than typed.
        etAccoutPhoneNumber.setFocusable(false);
        phone = PreferencesUtils.getString2("username");
        etAccoutPhoneNumber.setText(PhoneMaskUtils.maskPhone(phone));

        etAddaccountCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                captcha = s.toString();
                // Only lengths 4 or 6 count, so "12345" leaves captchaValid false.
                if (captcha.length() == 4 || captcha.length() == 6) {
                    captchaValid = true;
                } else {
                    captchaValid = false;
                }
                // All three watchers repeat this toggle, so exactly one of the two finish buttons
                // is visible after any edit.
                if (phoneValid && passwordValid && captchaValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString();
                // Needs at least 6 characters and an exact match: "123456" twice passes, while
                // "12345" fails because 5 is not above 5.
                if (password.length() > 5 && password.equals(passwordAgain)) {
                    btnAddaccountCode.setTextColor(Color.WHITE);
                    btnAddaccountCode.setBackgroundResource(R.drawable.shopcar_pay);
                    passwordValid = true;
                } else {
                    passwordValid = false;
                    btnAddaccountCode.setTextColor(0xff333333);
                    btnAddaccountCode.setBackgroundResource(R.drawable.register_code_gray);
                }

                if (phoneValid && passwordValid && captchaValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }
        });
        etPasswordAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                passwordAgain = s.toString();

                // Same test as in the first password watcher, so the flag comes out the same
                // whichever field is edited last.
                if (password.length() > 5 && password.equals(passwordAgain)) {
                    btnAddaccountCode.setTextColor(Color.WHITE);
                    btnAddaccountCode.setBackgroundResource(R.drawable.shopcar_pay);
                    passwordValid = true;
                } else {
                    passwordValid = false;
                    btnAddaccountCode.setTextColor(0xff333333);
                    btnAddaccountCode.setBackgroundResource(R.drawable.register_code_gray);
                }

                if (phoneValid && passwordValid && captchaValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }
        });

    }


    private void submitPayPassword() {
        // Type "3" matches the type sent with the SMS code request; the result is handled by
        // setPasswordCallback.
        FormBody params = new FormBody.Builder()
                .add("phone", phone)
                .add("type", "3")
                .add("captcha", captcha)
                .add("payWord", password)
                .build();

        StoreApi.setWithdrawPayWord(params, setPasswordCallback);
    }

    @OnClick({R.id.btnFinish, R.id.btnConFinish})
    public void onViewClicked(View view) {
        // Both buttons take the same path, and validateInputs(false) also demands a captcha of
        // length 4 or 6.
        switch (view.getId()) {
            case R.id.btnConFinish:
                if (validateInputs(false)) {
                    showLoading2();
                    submitPayPassword();
                }
                break;
            case R.id.btnFinish:

                if (validateInputs(false)) {
                    showLoading2();
                    submitPayPassword();
                }

                break;
        }
    }

    @OnClick(R.id.btn_addaccount_code)
    public void requestSendSmsToken() {
        // The phone is checked again inside validateInputs; this first check only shows a
        // different message.
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(this, "请输入正确的手机号");
        } else {
            if (validateInputs(true)) {
                // The countdown starts before the network call, ticking every second for 60
                // seconds; a failure in either callback stops it early.
                countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
                showLoading2();
                tokenBean.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
                tokenBean.version = AppInfoUtils.getInstance().getVersionName(this);
                tokenBean.platform = "android";
                // A token is requested first; the SMS code is sent once it arrives
                StoreApi.sendSmsToken(MyApplication.gson.toJson(tokenBean), requestTokenCallback);
            }
        }
    }


    /**
     * Checks run in order: phone, lengths, match, then the captcha only when isgetCode is false;
     * the first failure shows a toast and returns false. The 6-character minimum agrees with the
     * watchers' "> 5" test.
     */
    private boolean validateInputs(boolean isgetCode) {

        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("手机号输入错误！");
            return false;
        }

        if (password.length() < 6 || passwordAgain.length() < 6) {
            showToast("密码不能小于6位！");
            return false;
        }

        if (!password.equals(passwordAgain)) {
            showToast("输入密码不一致！");
            return false;
        }

        if (!isgetCode) {
            if (StringUtils.isEmpty(captcha)) {
                showToast("验证码不能为空！");
                return false;
            }

            if (captcha.length() != 4 && captcha.length() != 6) {
                showToast("手机验证码输入不正确！");
                return false;
            }
        }
        return true;
    }


    /**
     * Non-empty data is taken as the token for the SMS request; empty data is passed to onResult3
     * and treated as a failure.
     */
    private class RequestTokenCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registerCodeBean.deviceId = AppInfoUtils.getInstance().getDeviceId(SetPayPasswordActivity.this);
                        registerCodeBean.phone = phone;
                        registerCodeBean.platform = "android";
                        registerCodeBean.token = data;
                        registerCodeBean.type = "3";
                        registerCodeBean.version = AppInfoUtils.getInstance().getVersionName(SetPayPasswordActivity.this);
                        // Sent from the UI-thread Runnable; the reply goes to sendCodeCallback.
                        StoreApi.sendMessage(MyApplication.gson.toJson(registerCodeBean), sendCodeCallback);
                    }
                });
            } else {
                onResult3(code, desc);
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            // Failure re-enables the code button, which also cancels the running countdown and
            // resets its label.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setSendCodeButtonClickable(true);
                    hideLoading2();
                    ToastUtils.showShort(SetPayPasswordActivity.this, desc);
                }
            });
        }
    }

    private class SendCodeCallback implements ResultCallback {

        /**
         * Success leaves the countdown running, so the code button stays locked until it finishes.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast("验证码发送成功，请稍候查看短信");
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setSendCodeButtonClickable(true);
                    hideLoading2();
                    ToastUtils.showShort(SetPayPasswordActivity.this, desc);
                }
            });
        }
    }


    /**
     * Drives the code button while a request is pending: each tick disables it and shows the
     * seconds left, and onFinish restores it.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setSendCodeButtonClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnAddaccountCode.setClickable(false);
            // Integer division truncates, so 59400 ms left shows as 59.
            btnAddaccountCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * True cancels any countdown and restores the label and clickability; false only disables
     * clicking.
     */
    private void setSendCodeButtonClickable(boolean isClickable) {
        if (isClickable) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            btnAddaccountCode.setText("获取验证码");
            btnAddaccountCode.setClickable(true);
        } else {
            btnAddaccountCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Success hides the loader, posts the string "updatePasswordSuccess" on the default EventBus,
     * sets result code 100 and closes the screen; failure only hides the loader and shows the
     * server's message, leaving the inputs as they are.
     */
    private class SetPasswordCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            SetPayPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    EventBus.getDefault().post("updatePasswordSuccess");
                    ToastUtils.showShort(SetPayPasswordActivity.this, "密码设置成功");
                    setResult(100);
                    finish();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            SetPayPasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(SetPayPasswordActivity.this, desc);
                }
            });
        }
    }
}
