/*
 * Drives the phone login screen: the user logs in with a phone number plus either an SMS code or a
 * password, or through QQ, WeChat or Alipay authorization. Text watchers keep the shared phone and
 * code fields in step with the two inputs and enable the login button only for complete input.
 * refreshLoginMode switches the second field between code and password behaviour. Button handlers
 * hand work to the LoginPresenter, and the AccountView callbacks further down act on the outcomes:
 * showObject saves the token and runs LoginManager login, hideDialog starts the 60-second resend
 * countdown, and showMap sends unlinked third-party accounts to registration.
 */
package com.zalverix.store.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.demo.DemoCache;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.QQExportDataBean;
import com.zalverix.store.bean.RegisterInfoBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.contract2.AccountContract;
import com.zalverix.store.presenter.LoginPresenter;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;

import app.utils.ToastUtils;
import app.http.ResultCallback;
import okhttp3.FormBody;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under the login path, so other screens can open it by route.
 */
@Route(path = "/login/login")
public class NewLoginActivity extends MyBaseActivity implements AccountContract.AccountView {

    /*手机号*/
    private String phone = "";

    /*验证码*/
    private String code = "";

    /*是否密码登录*/
    private boolean passwordMode = false;
    /**
     * 0 means the password is masked and the eye icon is closed, 1 means it is shown;
     * togglePasswordVisibility flips it and changeLoginMode resets it to 0.
     */
    private int eyeState = 0;
    @BindView(R.id.edt_input_code_password)
    EditText edCode;
    @BindView(R.id.layout_third_party)
    View layoutThirdParty;
    @BindView(R.id.edt_input_phone_number)
    EditText edPhone;
    @BindView(R.id.btn_confirm_login)
    Button btnLogin;
    @BindView(R.id.btn_clear_phone)
    View btnClearPhone;
    @BindView(R.id.btn_clear_password)
    View btnClearPassword;
    @BindView(R.id.img_if_show_pswd)
    ImageView ivEye;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_new_member_register)
    TextView tvNewMenberRegister;
    @BindView(R.id.img_login_cancel)
    ImageView imgLoginCancel;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_change_login_mode)
    TextView tvChangeLoginMode;
    /**
     * Reused for every login tap; requestLogin overwrites each field it sets before each presenter
     * call.
     */
    protected LoginBean loginBean = new LoginBean();
    /**
     * Created during field initialization on the main thread, so messages sent from showSuccess
     * are handled on that thread.
     */
    private LoginHandler handler = new LoginHandler(this);
    private boolean thirdPartyVisible = false;
    private AccountContract.AccountPresenter loginPresenter;
    private RegisterInfoBean registerInfo;
    private LoginResultBean loginResult;
    /**
     * Set to NORMAL by requestLogin and copied into the LoginInfo2 that getModel builds.
     */
    protected String loginType;
    private PublicDialog freezeDialog;
    private CountDownTimer codeTimer;
    /**
     * Same object as this, assigned in initData; used as the Context inside listeners and dialog
     * builders.
     */
    private Activity activity2;
    /**
     * Upper length enforced by the code field watcher: 20 in password mode, 8 in code mode, set by
     * refreshLoginMode during initData.
     */
    private int maxCodeLength = 0;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The presenter gets this view so it can call the AccountView methods below.
        this.loginPresenter = new LoginPresenter(this);
        this.activity2 = this;
        // Login stays disabled until the code field watcher sees complete input.
        btnLogin.setEnabled(false);
        btnLogin.setClickable(false);
        // Prefills the number that showObject saved after an earlier login, with the cursor at its
        // end and the get-code label activated.
        phone = PreferencesUtils.getString2("username");
        if (phone != null) {
            edPhone.setText(phone);
            int len = phone.trim().length();
            edPhone.setSelection(len);
            tvGetCode.setActivated(true);
        } else {
            tvGetCode.setActivated(false);
        }
        ivEye.setImageResource(R.drawable.ic_login_eye_close);
        ivEye.setVisibility(View.GONE);

        initListeners();
        // Applies the starting code mode: numeric input, an 8-character cap and a visible get-code
        // label.
        refreshLoginMode();
        progressDialog = new ProgressDialog(this);

        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.root));

        // Third-party buttons show when the local flag is set or when the home data has
        // show_third_login equal to 1; otherwise the layout keeps its inflated visibility.
        if (thirdPartyVisible) {
            layoutThirdParty.setVisibility(View.VISIBLE);
        } else {
            if (HomeActivity.homeData != null && HomeActivity.homeData.show_third_login == 1) {
                layoutThirdParty.setVisibility(View.VISIBLE);
            }
        }
        // Forgot-password belongs to password mode only, and refreshLoginMode shows it there.
        tvForgetPassword.setVisibility(View.GONE);
        StatusBarUtil.setLightMode(this);
    }

    private void initListeners() {
        // The clear button is visible only while the phone field has focus and holds text.
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateClearPhoneButton();
                } else {
                    btnClearPhone.setVisibility(View.GONE);
                }
            }
        });

        edPhone.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the shared phone field current so updateClearPhoneButton and
                // refreshLoginMode read the live text.
                phone = editable.toString();
                updateClearPhoneButton();
                // Exactly 11 characters activate the get-code label: 10 typed digits leave it
                // inactive and the 11th activates it. Empty text leaves the state untouched, which
                // is why clearPhone deactivates the label itself.
                if (editable.length() > 0) {
                    if (editable.length() == 11) {
                        tvGetCode.setActivated(true);
                    } else {
                        tvGetCode.setActivated(false);
                    }
                }
            }
        });

        edCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateClearPasswordButton();
                } else {
                    btnClearPassword.setVisibility(View.GONE);
                }
            }
        });

        edCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the text in onTextChanged, so the length checks see the content after each
                // edit.
                code = s.toString();
                updateClearPasswordButton();
                // Below 6 characters the button is disabled; at 6 or more both fields are re-read
                // trimmed before the completeness check.
                if (s.length() >= 6) {
                    phone = edPhone.getText().toString().trim();
                    code = edCode.getText().toString().trim();
                    // The button is enabled only when the phone passes the mobile check and the
                    // trimmed input fits the mode: exactly 6 characters for codes, at least 6 for
                    // passwords. Shorter input disables it in the else branch below.
                    if (isLoginInputComplete()) {
                        btnLogin.setClickable(true);
                        btnLogin.setEnabled(true);
                    }
                    // Input past the mode's cap is cut back: a 9th digit in code mode leaves the
                    // first 8, with the cursor at the end. The setText call fires this watcher
                    // again, but the shorter text ends the recursion.
                    if (s.length() > maxCodeLength) {
                        edCode.setText(s.toString().substring(0, maxCodeLength));
                        edCode.setSelection(maxCodeLength);
                    }
                } else {
                    disableLoginButton();
                }
            }
        });
    }

    private void disableLoginButton() {
        btnLogin.setClickable(false);
        btnLogin.setEnabled(false);
    }

    /**
     * Reads the shared code field, so callers update it before calling.
     */
    private void updateClearPasswordButton() {
        if (code.length() > 0) {
            btnClearPassword.setVisibility(View.VISIBLE);
        } else {
            btnClearPassword.setVisibility(View.GONE);
        }
    }

    private void updateClearPhoneButton() {
        if (phone.length() > 0) {
            btnClearPhone.setVisibility(View.VISIBLE);
        } else {
            btnClearPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Password entry gets a text password type, a 20-character cap, the eye toggle and the forgot
     * link. Code entry gets numeric input, an 8-character cap and the get-code label. The mode
     * link always names the other mode.
     */
    private void refreshLoginMode() {
        if (passwordMode) {
            edCode.setHint("请输入密码");
            maxCodeLength = 20;
            edCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvGetCode.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            ivEye.setVisibility(View.VISIBLE);
            tvChangeLoginMode.setText("验证码登录");
        } else {
            edCode.setHint("请输入验证码");
            edCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxCodeLength = 8;
            ivEye.setVisibility(View.GONE);
            tvChangeLoginMode.setText("账号登录");
            tvGetCode.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.GONE);
            // The get-code label is activated only for an 11-character number, matching the phone
            // watcher.
            if (phone.length() == 11) {
                tvGetCode.setActivated(true);
            } else {
                tvGetCode.setActivated(false);
            }
        }
    }

    @OnClick(R.id.ll_third_party_mode_qq)
    public void qqLogin() {
        // QQ goes through ShareSDK while WeChat and Alipay go through UMeng; both paths end in
        // bindAccount.
        shareSdkLogin(QQ.NAME);
    }

    @OnClick(R.id.ll_third_party_mode_wechat)
    public void wechatLogin() {
        thirdPartyLogin(SHARE_MEDIA.WEIXIN, "WX");
    }

    @OnClick(R.id.ll_third_party_mode_alipay)
    public void alipayLogin() {
        thirdPartyLogin(SHARE_MEDIA.ALIPAY, "ALIPAY");
    }

    /*第三方登录*/
    private void thirdPartyLogin(SHARE_MEDIA shareMedia, final String platformName) {
        // Asks UMeng for the platform's user profile. The result arrives in the listener, and
        // platformName is the tag passed to bindAccount, WX or ALIPAY.
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoadingDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the values may hold access tokens
                Log.e("onComplete", gson.toJson(map.keySet()));
                StringBuilder sb = new StringBuilder();
                // The String map is copied into a Map<String, Object> so bindAccount receives the
                // same value type the ShareSDK path passes.
                Map<String, Object> objMap = new HashMap<>();
                for (String key : map.keySet()) {
                    sb.append(key).append(" : ").append(map.get(key)).append("\n");
                    objMap.put(key, map.get(key));
                }
                loginPresenter.bindAccount(objMap, platformName);
                // Every listener branch hides the loading dialog that onStart showed.
                hideLoadingDialog();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("", String.valueOf(throwable.getMessage()));
                hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoadingDialog();
                Log.e("", "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMeng so the authorization started by getPlatformInfo can
        // deliver its result to the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ll_third_party_mode_sina_weibo)
    public void weiboLogin() {
    }

    private void shareSdkLogin(final String platformName) {
        showLoadingDialog();
        final Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before showUser is called. showUser(null) starts authorization and
        // fetches the current user's profile into onComplete.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String openId = platform.getDb().getUserId();
                Log.e("mobAuth", "onComplete---i: " + i + " openId:" + openId);
                Log.e("mobAuth", "onComplete---i: " + i + " data: " + MyApplication.gson.toJson(hashMap));
                // Only WeChat and QQ get a tag; any other platform name is passed on with an empty
                // tag.
                String thirdPartyName = "";
                if (platformName.equals(Wechat.NAME)) {
                    thirdPartyName = "WX";
                } else if (platformName.equals(QQ.NAME)) {
                    thirdPartyName = "QQ";
                    // For QQ the unionid is read from the platform's exported JSON. It is added
                    // with the openid under the lower-case keys that openFastRegister later reads.
                    String unionId = gson.fromJson(platform.getDb().exportData(), QQExportDataBean.class).unionId;
                    hashMap.put("unionid", unionId);
                    hashMap.put("openid", openId);
                }
                loginPresenter.bindAccount(hashMap, thirdPartyName);
                hideLoadingDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("wechatLogin", "onComplete");
                // Failures are shown to the user with the error code and the exception text.
                showToast("登录失败：i:" + i + " error: " + throwable.toString());
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("wechatLogin", "onComplete");
                hideLoadingDialog();
            }
        });
        if (platform.isAuthValid()) {
            Log.e("", "");
        }
        platform.showUser(null);
    }

    @OnClick(R.id.btn_clear_phone)
    public void clearPhone() {
        // Clears the field and the shared phone. The get-code label is deactivated here because
        // the phone watcher skips empty text.
        edPhone.setText("");
        edPhone.performClick();
        phone = "";
        tvGetCode.setActivated(false);
    }

    @OnClick(R.id.btn_clear_password)
    public void clearPassword() {
        edCode.setText("");
        code = "";
        edCode.performClick();
        btnClearPassword.setVisibility(View.GONE);
        // setText above also runs the code watcher, whose short-input branch disables the button
        // as well.
        btnLogin.setEnabled(false);
    }

    @OnClick(R.id.tv_forget_password)
    public void findPassword() {
        openActivity(ForgetPasswordActivity.class);
    }

    @OnClick({R.id.img_if_show_pswd,
            R.id.img_login_cancel,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_if_show_pswd:
                togglePasswordVisibility();
                break;
            case R.id.img_login_cancel:
                // The countdown is stopped before finishing so the timer stops ticking.
                stopCountDown();
                finish();
                break;
            default:
        }
    }

    @OnClick(R.id.tv_change_login_mode)
    public void changeLoginMode() {
        // Flipping the mode clears the input and resets the eye to masked, so the icon matches the
        // password input type that refreshLoginMode applies.
        passwordMode = !passwordMode;
        edCode.setText("");
        ivEye.setImageResource(R.drawable.ic_login_eye_close);
        eyeState = 0;
        refreshLoginMode();
    }

    @OnClick(R.id.tv_new_member_register)
    public void register() {
        // Passing no map makes routeAfterThirdPartyLookup open plain registration.
        routeAfterThirdPartyLookup(null, null);
    }

    @OnClick(R.id.tv_help)
    public void requestHelp() {
        showLoading2();
        // Requests help content of type 1; TitledCallback opens the returned link under the given
        // title.
        FormBody params = new FormBody.Builder()
                .add("type", "1")
                .build();
        StoreApi.fetchHelpForm(params, new TitledCallback("注册协议"));
    }

    private class TitledCallback implements ResultCallback {
        private String title;

        public TitledCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, final String desc, final String data) {
            // Null or empty data only dismisses the loading view. Otherwise data must be a JSON
            // array whose first object has a content string, which is opened as a page URL. Both
            // paths use runOnUiThread because they touch views.
            if (data == null
                    || "".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    JsonArray array = MyApplication.jsonParser.parse(data).getAsJsonArray();
                    // An empty array makes array.get(0) throw here.
                    JsonObject arrayItem = array.get(0).getAsJsonObject();
                    String url = arrayItem.get("content").getAsString();
                    TitleBrowseActivity.start(NewLoginActivity.this, url, title);
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            // Error results hide the loading view and show the server's description.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(desc);
                }
            });
        }
    }

    private static class LoginHandler extends Handler {
        private NewLoginActivity activity;

        LoginHandler(NewLoginActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1, sent by showSuccess, returns the screen to code mode with an empty code
            // field.
            if (msg.what == 1) {
                activity.passwordMode = false;
                activity.edCode.setText("");
                activity.refreshLoginMode();
            }
        }
    }

    /**
     * Routes on whether an openid is present. With none, including the null map from register,
     * RegisterActivity opens; otherwise FastRegisterActivity opens prefilled from the third-party
     * data.
     */
    public void routeAfterThirdPartyLookup(String thirdPartyName, Map<String, ?> map) {
        String openId = null;
        if (map != null) {
            openId = (String) map.get("openid");
        }
        if (openId == null) {
            openActivity(RegisterActivity.class);
        } else {
            openFastRegister(thirdPartyName, map);
        }
    }

    private void openFastRegister(String thirdPartyName, Map<String, ?> map) {
        // Values are cast to String, so the map must hold strings or nulls under unionid, openid,
        // screen_name and iconurl; a missing key gives a null extra.
        String unionId = (String) map.get("unionid");
        String openId = (String) map.get("openid");
        String nickname = (String) map.get("screen_name");
        String avatar = (String) map.get("iconurl");
        Intent intent = new Intent(this, FastRegisterActivity.class);
        intent.putExtra("unionId", unionId);
        intent.putExtra("openId", openId);
        intent.putExtra("platformName", thirdPartyName);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        startActivity(intent);
    }

    @Override
    public void showLoginResult(LoginResultBean result) {
        LoginManager.getInstance().saveLoginResult(result);
    }

    private void togglePasswordVisibility() {
        // Moves the cursor to the end of the trimmed code text before the input type is switched.
        if (code != null && !TextUtils.isEmpty(edCode.getText())) {
            int len = code.trim().length();
            edCode.setSelection(len);
        }
        if (eyeState == 0) {//由闭眼切换到睁眼
            edCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//show
            ivEye.setImageResource(R.drawable.ic_login_eye_open);
            eyeState = 1;
        } else {
            edCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//hide
            ivEye.setImageResource(R.drawable.ic_login_eye_close);
            eyeState = 0;
        }
    }

    @OnClick(R.id.tv_get_code)
    public void requestCode() {
        // Checks run on the trimmed number, and an empty or non-mobile number each get a toast. A
        // request goes out only while the label shows one of the two idle texts, so taps during
        // the countdown, when it reads for example 42s, are ignored.
        phone = edPhone.getText().toString().trim();
        String getCodeText = tvGetCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.text_input_phone_number));
            return;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast(getString(R.string.text_input_right_phone_number));
            return;
        } else if ("获取验证码".equals(getCodeText) || "重新获取".equals(getCodeText)) {
            // The countdown does not start here; hideDialog starts it once the send is reported.
            loginPresenter.checkCode(phone);
        }
    }

    private void startCountDown() {
        // The label is deactivated during the countdown. The timer is built once and restarted on
        // later sends.
        tvGetCode.setActivated(false);
        if (codeTimer == null) {
            codeTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are floored to whole seconds, so 59,400 ms shows as
                    // 59s.
                    int timeLeft = (int) (millisUntilFinished / 1000);
                    tvGetCode.setText(timeLeft + "s");
                }

                @Override
                public void onFinish() {
                    // The retry label lets requestCode accept taps again.
                    tvGetCode.setText("重新获取");
                }
            };
        }
        codeTimer.start();
    }

    @OnClick(R.id.btn_confirm_login)
    public void requestLogin() {
        // Both fields are re-read trimmed so validation and the request use the same values.
        phone = edPhone.getText().toString().trim();
        code = edCode.getText().toString().trim();
        if (validateLoginInput()) {
            showLoadingDialog();
            loginType = "NORMAL";
            // The single input fills both code and password. Password mode calls register and code
            // mode calls login, both with phoneType 2.
            loginBean.code = code;
            loginBean.password = code;
            loginBean.username = phone;
            loginBean.phoneType = 2;
            if (passwordMode) {
                loginPresenter.register(loginBean);
            } else {
                loginPresenter.login(loginBean);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. Code mode with 5 digits gets the
     * phone-code toast, password mode with 5 characters gets the password toast, and a 6-character
     * password passes.
     */
    private boolean validateLoginInput() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, getString(R.string.text_input_phone_number));
            return false;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(this, getString(R.string.text_input_right_phone_number));
            return false;
        } else if (passwordMode && code.length() < 6) {
            ToastUtils.showShort(this, getString(R.string.text_input_right_pwd));
            return false;
        } else if (!passwordMode && code.length() != 6) {
            ToastUtils.showShort(this, getString(R.string.text_input_right_phone_code));
            return false;
        }
        return true;
    }

    @Override
    public LoginInfo2 getModel() {
        // fromType is 0 in password mode and 1 in code mode; loginKey carries the typed code or
        // password.
        LoginInfo2 param = new LoginInfo2();
        param.setLoginKey(code);
        param.setAccountId(phone);
        param.setLoginType(loginType);
        param.setFromType(passwordMode ? 0 : 1);
        param.setNeedJump(false);
        return param;
    }

    @Override
    public void showModel(LoginInfo2 info) {
        // On success DemoCache and the session data are cleared, a loginSuccess event is posted,
        // the countdown stops and the screen closes. Errors only show the message.
        LoginManager.getInstance().login(activity2, info, new LoginManager.LoginListener() {
            @Override
            public void onSuccess() {
                DemoCache.clear();
                showToast("登录成功");
                postEvent("loginSuccess");
                clearUserSession();
                stopCountDown();
                finish();
            }

            @Override
            public void onLoginError(String code, String errorMsg) {
                ToastUtils.showShort(activity2, errorMsg);
            }
        });
    }

    @Override
    public void showMessage(final String phoneNumber) {
        // The freeze dialog is built once and reused, so the support number captured on the first
        // call is the one its button later dials.
        if (freezeDialog == null) {
            freezeDialog = new PublicDialog.Builder(activity2, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(activity2.getString(R.string.text_account_freeze))
                    .setPositiveButton(activity2.getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showCallDialog(phoneNumber);
                        }
                    })
                    .setNegativeButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!freezeDialog.isShowing()) {
            freezeDialog.show();
        }
    }

    @Override
    public void showSuccess() {
        // Goes through the handler so the mode reset runs on the main thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void showObject(Object result) {
        // The whole result is stored as the token JSON, and the phone is saved for the next
        // prefill, before showModel starts the LoginManager login.
        String reseltJson = MyApplication.gson.toJson(result);
        LoginManager.getInstance().saveLoginToken(reseltJson);
        PreferencesUtils.putString("username", phone);
        showModel(getModel());
    }

    @Override
    public void showRetry() {
        // Keeps the entered phone and code in a RegisterInfoBean.
        registerInfo = new RegisterInfoBean();
        registerInfo.code = code;
        registerInfo.username = phone;
    }

    @Override
    public void showMap(String thirdPartyName, Map<String, ?> map, String msg) {
        // Only the unlinked-account message leads to registration; any other message does nothing.
        if (msg.equals("未关联账户")) {
            routeAfterThirdPartyLookup(thirdPartyName, map);
        }
    }

    @Override
    public void hideDialog() {
        // Reports the code as sent and starts the resend countdown.
        showToast(getString(R.string.text_phone_code_send_success));
        startCountDown();
    }

    private PublicDialog callDialog;

    private void showCallDialog(final String phoneNumber) {
        // Built once like the freeze dialog, so its title and dialed number come from the first
        // call.
        if (callDialog == null) {
            callDialog = new PublicDialog.Builder(activity2, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(phoneNumber)
                    .setPositiveButton(activity2.getString(R.string.text_call), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callPhone(phoneNumber);
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Without the CALL_PHONE permission the method returns without dialing, and no permission
        // is requested.
        if (ContextCompat.checkSelfPermission(activity2, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity2.startActivity(intent);
    }

    private void stopCountDown() {
        if (codeTimer != null) {
            // onFinish is called directly to put the retry label back, then cancel stops further
            // ticks.
            codeTimer.onFinish();
            codeTimer.cancel();
        }
    }

    /**
     * 检查手机号和验证码是否可以提交登录
     */
    private boolean isLoginInputComplete() {
        // Codes need exactly 6 characters; passwords need at least 6.
        return !TextUtils.isEmpty(phone)
                && PhoneUtils.isMobileNumber(phone)
                && !TextUtils.isEmpty(code)
                && (passwordMode ? code.length() >= 6 : code.length() == 6);
    }

    private void clearUserSession() {
        // Runs after a successful login and removes the stored session id and user info through
        // the application helper.
        MyApplication.getInstance().getHelper().removeSessionId();
        MyApplication.getInstance().getHelper().clearUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps pending ticks from updating views after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

}
