/*
 * Runs the phone-number registration screen. Text watchers copy the phone, code, password and
 * recommender fields into string fields, and each change re-runs validateInput to recolor the
 * submit button. Tapping the code label asks the register presenter for an SMS code; its
 * finishLogin callback shows a sent message and starts a 60-second countdown that relabels the
 * label. Submitting re-reads every field, validates, fills registerInfo and calls the presenter's
 * login with the form values plus the intent's unionId and platformName. When the presenter
 * answers through showLoginResult, the result is saved and LoginManager logs in with the code as
 * key, closing the screen on success; a recommender phone, typed or from the intent, is looked up
 * and shown through showOwnInfo.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.demo.DemoCache;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.bean.RegisterInfoBean;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.contract2.LoginContract;
import com.zalverix.store.contract2.RecommenderInfoContract;
import com.zalverix.store.presenter.RecommenderPresenter;
import com.zalverix.store.presenter.RegisterPresenter;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;

import app.utils.ToastUtils;
import app.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

public class RegisterActivity extends MyBaseActivity implements LoginContract.LoginView, RecommenderInfoContract.RecommenderInfoView {
    @BindView(R.id.edt_register_input_phone_number)
    EditText edPhone;
    @BindView(R.id.edt_register_input_code_password)
    EditText edCode;
    @BindView(R.id.edt_register_input_password)
    EditText edPassword;
    @BindView(R.id.edt_register_share_person)
    EditText edRecommender;
    @BindView(R.id.btn_clear_code)
    View btnClearCode;
    @BindView(R.id.btn_clear_phone)
    View btnClearPhone;
    @BindView(R.id.btn_clear_recommender)
    View btnClearRecommender;
    @BindView(R.id.btn_confirm_register)
    Button btn_confirm_register;
    @BindView(R.id.layout_recommender_info)
    View layoutRecommenderInfo;
    @BindView(R.id.iv_avatar_recommender)
    ImageView ivAvatarRecommender;
    @BindView(R.id.tv_level_recommender)
    TextView tvLevelRecommender;
    @BindView(R.id.tv_phone_recommender)
    TextView tvPhoneRecommender;
    @BindView(R.id.cb_regiter_deal)
    CheckBox cbProtocol;
    @BindView(R.id.tv_get_code)
    TextView tv_Register_GetCode;
    @BindView(R.id.layout_recommender)
    RelativeLayout layout_reocmmender;

    /**
     * Created by the first startCountdown call and reused after that; it stays null until then,
     * which is why cancelCountdown and onDestroy check it.
     */
    private CountDownTimer countDownTimer;
    private RecommenderInfoContract.RecommenderInfoPresenter recommenderPresenter;
    /**
     * Trimmed copies of the four input fields, kept current by the text watchers; they start as
     * empty strings, not null, so the length() and isEmpty checks below need no null guard.
     */
    private String phone = "";
    private String code = "";
    private String recommender = "";
    private String password = "";

    /**
     * Built on the first submit that passes validation and reused afterwards; every submit
     * refreshes its code, username and password.
     */
    private RegisterInfoBean registerInfo;
    private LoginContract.LoginPresenter registerPresenter;

    private int status = 0;
    /**
     * unionId, platformName and promoteCode are read from the launching intent and may be null;
     * unionId and platformName go unchanged into the register call.
     */
    private String unionId;
    private String platformName;
    private String promoteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "注册";
    }

    @Override
    protected void initData() {
        // Both presenters take this activity as their view, so their results come back through
        // showOwnInfo, showLoginResult and finishLogin below.
        registerPresenter = new RegisterPresenter(this);
        recommenderPresenter = new RecommenderPresenter(this);

        Intent intent = getIntent();
        promoteCode = intent.getStringExtra("promoteCode");
        unionId = intent.getStringExtra("unionId");
        platformName = intent.getStringExtra("platformName");

        // The recommender row is made visible only when the application-wide limit equals 1;
        // otherwise it keeps the visibility set in the layout.
        if (MyApplication.getInstance().limit == 1) {
            layout_reocmmender.setVisibility(View.VISIBLE);
        }
        
        // A promote code from the intent starts a recommender lookup at once, before the text
        // watchers are attached.
        if (!TextUtils.isEmpty(promoteCode)) {
            loadRecommender(promoteCode);
        }

        // The recommender card starts hidden; only showOwnInfo makes it visible.
        layoutRecommenderInfo.setVisibility(View.GONE);
        
        setupTextWatchers();
        hideBottomLine();
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.root));
        StatusBarUtil.setDarkMode(this);
        
        initProtocolCheckListener();
    }

    private void loadRecommender(String recommender) {
        recommenderPresenter.loadInfo(recommender, false);
    }

    private void initProtocolCheckListener() {
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitButton();
            }
        });
    }

    private void setupTextWatchers() {
        // Masks the password input whatever input type the layout sets.
        edPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        edPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each watcher copies its trimmed text into the matching field before
                // updateSubmitButton runs, because validateInput reads those fields and not the
                // views.
                phone = edPhone.getText().toString().trim();
                updatePhoneClearButton();
                updateSubmitButton();

                // When the phone changes and the current recommender is a valid mobile number, the
                // recommender presenter is asked again, with null as the number and true as the
                // flag.
                if (!TextUtils.isEmpty(recommender)) {
                    if (PhoneUtils.isMobileNumber(recommender)) {
                        recommenderPresenter.loadInfo(null, true);
                    }
                }
            }
        });

        // Clear buttons appear only while their field has focus and text; losing focus hides them
        // whatever the content.
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updatePhoneClearButton();
                } else {
                    btnClearPhone.setVisibility(View.GONE);
                }
            }
        });

        edPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                password = edPassword.getText().toString().trim();

                updateSubmitButton();
            }
        });

        edCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                code = edCode.getText().toString().trim();
                updateCodeClearButton();
                updateSubmitButton();
            }
        });

        edCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateCodeClearButton();
                } else {
                    btnClearCode.setVisibility(View.GONE);
                }
            }
        });

        edRecommender.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                recommender = edRecommender.getText().toString().trim();

                // Each edit that leaves a valid mobile number starts a new lookup; empty or
                // invalid text hides the card right away.
                if (isRecommenderValid()) {
                    loadRecommender(recommender);
                } else {
                    layoutRecommenderInfo.setVisibility(View.GONE);
                }
                updateRecommenderClearButton();
                updateSubmitButton();
            }
        });

        edRecommender.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateRecommenderClearButton();
                } else {
                    btnClearRecommender.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateRecommenderClearButton() {
        if (recommender.length() > 0) {
            btnClearRecommender.setVisibility(View.VISIBLE);
        } else {
            btnClearRecommender.setVisibility(View.GONE);
        }
    }

    private void updatePhoneClearButton() {
        if (phone.length() > 0) {
            btnClearPhone.setVisibility(View.VISIBLE);
        } else {
            btnClearPhone.setVisibility(View.GONE);
        }
    }

    private void updateCodeClearButton() {
        if (code.length() > 0) {
            btnClearCode.setVisibility(View.VISIBLE);
        } else {
            btnClearCode.setVisibility(View.GONE);
        }
    }

    /**
     * Only the background changes and the button stays clickable; register() runs the same
     * validation and shows the failing message as a toast.
     */
    private void updateSubmitButton() {
        String validateMsg = validateInput();
        if (validateMsg == null) { // 返回错误信息并且信息为空，说明所有检查已通过
            btn_confirm_register.setBackgroundResource(R.drawable.bg_btn_login);
        } else {
            btn_confirm_register.setBackgroundResource(R.drawable.bg_btn_login_disabled);
        }
    }

    private boolean isRecommenderValid() {
        return !TextUtils.isEmpty(recommender) &&
                PhoneUtils.isMobileNumber(recommender);
    }

    /**
     * Returns the message of the first failing check, in this order: protocol checkbox, phone
     * present, phone format, code present, code exactly six characters, recommender present,
     * recommender format; null means all passed. For example, a checked box, a valid phone and a
     * five-character code stop at the code-length message. The recommender is required whether or
     * not its row is visible.
     */
    private String validateInput() {
        if (!cbProtocol.isChecked()) {
            return "请同意服务与隐私协议";
        }

        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }

        if (!PhoneUtils.isMobileNumber(phone)) {
            return "手机号格式有误，请重新确认";
        }

        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }

        if (code.length() != 6) {
            return "输入的验证码有误，请重新确认";
        }

        TextUtils.isEmpty(password);

        // 检查推荐人字段（必填）
        if (TextUtils.isEmpty(recommender)) {
            return "请输入推荐人";
        }
        if (!PhoneUtils.isMobileNumber(recommender)) {
            return "推荐人手机号格式有误，请重新确认";
        }

        return null;
    }


    @OnClick(R.id.btn_clear_phone)
    public void clearPhone() {
        phone = "";
        // setText also fires the watcher, which re-reads the now empty field and updates the clear
        // button.
        edPhone.setText("");
        updateSubmitButton();
    }

    @OnClick(R.id.btn_clear_code)
    public void clearCode() {
        code = "";
        edCode.setText("");
        updateSubmitButton();
    }

    @OnClick(R.id.btn_clear_recommender)
    public void clearRecommender() {
        recommender = "";
        edRecommender.setText("");
        updateSubmitButton();
    }

    @OnClick(R.id.btn_confirm_register)
    public void register() {
        // 在点击注册按钮时再次获取所有字段的最新值
        phone = edPhone.getText().toString().trim();
        code = edCode.getText().toString().trim();
        password = edPassword.getText().toString().trim();
        recommender = edRecommender.getText().toString().trim();
        
        String validateMsg = validateInput();
        if (validateMsg != null) {
            showToast(validateMsg);
            return;
        }

        // registerInfo is created once and overwritten on each later submit, so a retry reuses the
        // same object with fresh values.
        if (registerInfo == null) {
            registerInfo = new RegisterInfoBean();
        }
        registerInfo.code = code;
        registerInfo.username = phone;
        registerInfo.password = password;

        // Cancelling the countdown also runs onFinish, which restores the code label to its retry
        // text.
        cancelCountdown();
        submitRegister();
    }

    @Override
    public void onBackClick() {
        cancelCountdown();
    }

    @OnClick({R.id.tv_get_code})
    public void onViewClicked(View view) {
        // Only the get-code label is routed here; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_get_code:
                getPhoneCode();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_register_deal})
    public void showRegisterProtocol() {
        // Requests help content of type 1 as a form body; the callback opens it under the
        // registration-protocol title.
        FormBody params = new FormBody.Builder()
                .add("type", "1")
                .build();

        //拉取协议
        StoreApi.fetchHelpForm(params, new ProtocolCallback("注册协议"));
    }

    /**
     * Posts every view change through runOnUiThread, so it does not depend on the thread the
     * result arrives on.
     */
    private class ProtocolCallback implements ResultCallback {
        private String title;

        public ProtocolCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, String desc, final String data) {
            // Null or empty data is ignored: no loading indicator is hidden and no message is
            // shown.
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();

                        // Expects a JSON array whose first object holds a string content field;
                        // that content and the stored title are passed to TitleBrowseActivity.
                        JsonElement jsonElement = new JsonParser().parse(data);
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();

                        String strContent = jsonObject.get("content").getAsString();
                        TitleBrowseActivity.start(RegisterActivity.this, strContent, title);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(RegisterActivity.this, desc);
                }
            });
        }
    }

    private void getPhoneCode() {
        // 在获取验证码之前，确保获取最新的手机号
        phone = edPhone.getText().toString().trim();
        // The label also serves as state: during the countdown it reads like 42s, so the equality
        // test below blocks repeat requests until onFinish sets the retry text.
        String getCodeText = tv_Register_GetCode.getText().toString().trim();

        // 检查手机号是否为空
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.text_input_phone_number));
            return;
        }

        // 检查手机号格式是否正确
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast(getString(R.string.text_input_right_phone_number));
            return;
        }

        // 只有在按钮状态为"获取验证码"或"重新获取"时才能点击
        if ("获取验证码".equals(getCodeText) || "重新获取".equals(getCodeText)) {
            // 开始获取验证码
            registerPresenter.requestCode(phone);
        }
    }

    @Override
    public void showPromoteInfo(RecommenderBean.PromoteInfo promoteInfo) {

    }

    @Override
    public void showOwnInfo(RecommenderBean.OwnInfo mTransferInfoBean) {
        layoutRecommenderInfo.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(mTransferInfoBean.img)) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            options.error(R.drawable.default_avatar);

            Glide.with(this).load(mTransferInfoBean.img).apply(options).into(ivAvatarRecommender);
        }

        tvLevelRecommender.setText(mTransferInfoBean.levelName);
        
        if (mTransferInfoBean.nickName != null && mTransferInfoBean.nickName.isEmpty()) {
            tvPhoneRecommender.setText("");
        } else {
            tvPhoneRecommender.setText(mTransferInfoBean.nickName);
        }
    }

    @Override
    public void hideLoading5() {

    }

    /**
     * onFinish is called directly so the label is relabeled at once, because cancel alone does not
     * call onFinish and would leave the last seconds text on screen.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Stops a submit that arrives before register() has built registerInfo.
        if (registerInfo == null) {
            return;
        }

        showLoading2();

        // The recommender is stored as the promote code and sent in the same call as phone,
        // password, code, unionId and platformName.
        registerInfo.promoteBy = recommender; //推广码

        registerPresenter.login(phone, password, code,
                registerInfo.promoteBy, unionId, platformName);  //注册接口
    }

    /**
     * Saves the returned result, then logs in with the code from the latest submit as the login
     * key.
     */
    @Override
    public void showLoginResult(LoginResultBean mLoginResultBean) {
        LoginInfo2 loginInfo = new LoginInfo2();
        // Reads registerInfo with no null check and relies on submitRegister having built it
        // before this callback.
        loginInfo.setLoginKey(registerInfo.code);
        loginInfo.setLoginType("NORMAL");
        loginInfo.setFromType(1);
        // The registration result is saved before the follow-up login starts.
        LoginManager.getInstance().saveLoginResult(mLoginResultBean);
        doRegister(loginInfo);
    }

    @Override
    public void finishLogin() {

        // Shows the code-sent message and starts the countdown; getPhoneCode relies on the
        // countdown label to block repeat requests.
        showToast(getString(R.string.text_phone_code_send_success));
        startCountdown();
    }

    public void doRegister(LoginInfo2 loginInfo) {
        LoginManager.getInstance().login(this, loginInfo, new LoginManager.LoginListener() {
            @Override
            public void onSuccess() {
                // On success the cache is cleared, the phone is stored as username, the helper is
                // reset and a loginSuccess event is posted before the screen closes.
                DemoCache.clear();
                PreferencesUtils.putString("username", phone);
                dismissTokenExpiredDialog();
                clearUserSession();
                EventBus.getDefault().post("loginSuccess");
                showToast("登录成功");
                finish();
            }

            @Override
            public void onLoginError(String code, String errorMsg) {
                dismissTokenExpiredDialog();
                showToast(errorMsg);
            }
        });
    }

    private void clearUserSession() {
        // clear runs before init so the helper is set up again from an empty state.
        MyApplication.getInstance().getHelper().clear();
        MyApplication.getInstance().getHelper().init();
    }

    private void startCountdown() {
        if (countDownTimer == null) {
            // Counts 60000 ms in 1000 ms steps; a tick with 42300 ms left shows 42s because the
            // integer division drops the remainder.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    tv_Register_GetCode.setText(seconds + "s");
                }

                @Override
                public void onFinish() {
                    tv_Register_GetCode.setText("重新获取");
                }
            };
            countDownTimer.start();
        } else {
            // A later code request restarts the same timer instead of creating a new one.
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer write to the label after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
