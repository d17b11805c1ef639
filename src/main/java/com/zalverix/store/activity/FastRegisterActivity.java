/*
 * Links a QQ or WeChat sign-in to a phone number. The user enters a phone, an SMS code and an
 * optional recommender, and tapping the confirm view validates them and passes everything to the
 * presenter's bindRecommender. Results come back through the RecommenderView callbacks:
 * showLoginResult stores the result and logs in, while showStatus either starts a code-based
 * registration (authCodeRegist, then updateUserInfo) or fetches a customer-service number for a
 * dialog. Text watchers keep phone, code, recommender and the validity flags in step with the
 * inputs, and those flags enable the get-code and confirm views. A referral code from the
 * launching intent, or from an event, fills in the recommender entry.
 */
package com.zalverix.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.bean.RegisterInfoBean;
import com.zalverix.store.bean.SharePersonInfoBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.bean.ThirdLoginBean;
import com.zalverix.store.contract2.RecommenderContract;
import com.zalverix.store.presenter.RegisterPresenter2;
import com.zalverix.store.utils.AnalyticsTracker;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;
import app.http.ResultCallback;
import app.model.NumberHolder;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.security.SecureRandom;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/*
* 第三方登录绑定手机
 */
public class FastRegisterActivity extends MyBaseActivity implements RecommenderContract.RecommenderView {
    /**
     * The three dialogs are created on first show and then reused; see showNoShareCodeDialog,
     * showFreezeDialog and showCallDialog.
     */
    private PublicDialog bindDialog;
    private PublicDialog freezeDialog;
    private PublicDialog callServiceDialog;
    @BindView(R.id.ed_phone)
    EditText mEtUserName;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetPhoneCode;
    @BindView(R.id.tv_login_click_confirm)
    TextView mBtnBind;
    @BindView(R.id.btn_clear_phone)
    View btnClearPhone;
    @BindView(R.id.btn_clear_code)
    View btnClearCode;
    @BindView(R.id.iv_login_type)
    ImageView ivAvatar;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.iv_avatar_recommender)
    ImageView ivAvatarRecommender;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.cb_regiter_deal)
    CheckBox mCbRegisterDeal;
    @BindView(R.id.ed_recommender)
    EditText mEtRecommender;
    @BindView(R.id.btn_clear_recommender)
    View mBtnClearRecommender;
    @BindView(R.id.lltInfo)
    LinearLayout mLayoutRecommenderInfo;

    private PushAgent pushAgent;

    /**
     * Copies of the phone and code inputs kept by the text watchers. They start as empty strings,
     * and validateInput reads both fields again, trimmed, before a submit.
     */
    private String phone = "";
    private String code = "";
    private String openId;
    private String unionId;
    private int thirdPartId;
    private String thirdPartType;
    public String avatarUrl;
    private String platformName;
    private String nickname;
    /**
     * Trimmed text of the recommender field. It is replaced by the server's promoteBy value once
     * showOwnInfo runs, and registerAccount sends it as promoteBy.
     */
    private String recommender = "";
    private String gender;
    private LoginBean loginBean = new LoginBean();
    private RegisterInfoBean registerBean = new RegisterInfoBean();
    /**
     * Generated once per activity instance, so bindAccount and registerAccount send the same
     * password during one visit to this screen.
     */
    private final String accountPassword = generatePassword();
    private CodeCountDownTimer countDownTimer;
    /**
     * phoneValid and codeValid alone decide whether the confirm view is enabled; the agreement
     * checkbox is checked only at tap time, in validateInput.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;
    private boolean recommenderValid;
    /**
     * Set true by showOwnInfo and false by hideDialog; tryRegister refuses a non-empty recommender
     * while it is false.
     */
    private boolean recommenderFound = false;
    private String promoteBy;
    private String promoteCode;
    /**
     * True when the launching intent carried a promoteCode. It stops phone edits from clearing the
     * recommender and makes a filled recommender field read-only.
     */
    private boolean promoteCodeFromLink;

    private RecommenderContract.RecommenderPresenter presenter;
    /**
     * True from the moment a CodeCountDownTimer is constructed until resetGetCodeButton cancels
     * it; while set, updateGetCodeButton keeps the get-code view disabled.
     */
    private boolean counting = false;

    /**
     * Builds a 12-character password, drawing each character on its own with SecureRandom from a
     * 56-symbol alphabet: 24 uppercase, 24 lowercase and 8 digits, with I, O, l, o, 0 and 1 left
     * out.
     */
    private static String generatePassword() {
        final String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(12);
        for (int i = 0; i < 12; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Only openId, unionId, gender, nickname and avatar go into the intent here. A screen opened
     * this way therefore reads null for thirdPartType, platformName and promoteCode in initData,
     * and 0 for thirdPartId.
     */
    public static void start(Context context, ThirdLoginBean info) {
        Intent intent = new Intent(context, FastRegisterActivity.class);
        intent.putExtra("openId", info.openid);
        intent.putExtra("unionId", info.unionid);
        intent.putExtra("gender", info.gender);
        intent.putExtra("nickname", info.name);
        intent.putExtra("avatar", info.iconurl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_register;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "绑定微信";
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        unionId = intent.getStringExtra("unionId");
        thirdPartId = intent.getIntExtra("thirdPartId", 0);
        thirdPartType = intent.getStringExtra("thirdPartType");
        platformName = intent.getStringExtra("platformName");
        avatarUrl = intent.getStringExtra("avatar");
        nickname = intent.getStringExtra("nickname");
        gender = intent.getStringExtra("gender");
        promoteCode = intent.getStringExtra("promoteCode");

        // Any promoteCode extra, even an empty string, marks the referral as coming from a link
        // and triggers fetchShareInfo.
        if (promoteCode != null) {
            promoteCodeFromLink = true;
            fetchShareInfo(promoteCode);
        }

        Glide.with(this).load(avatarUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);

        // Any type other than "QQ", including the null left by start, shows the WeChat account
        // label.
        tvLoginType.setText("QQ".equals(thirdPartType) ? getString(R.string.text_qq_account) : getString(R.string.text_weixin_account));
        tvLoginName.setText(nickname);

        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.onAppStart();
        pushAgent.getRegistrationId();

        presenter = new RegisterPresenter2(this);

        // Both buttons start disabled here, because phoneValid and codeValid are still false.
        updateGetCodeButton();
        updateBindButton();
        bindListeners();
        hideBottomLine();

        resetRecommender();
    }

    private void resetRecommender() {
        mLayoutRecommenderInfo.setVisibility(View.GONE);
        mEtRecommender.setText("");
        mEtRecommender.setEnabled(true);
    }

    private void bindListeners() {
        // Runs on every change. A number that PhoneUtils accepts marks the phone valid and is
        // passed to presenter.setRecommender with true; anything else clears the flag.
        mEtUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                phone = s.toString();
                if (PhoneUtils.isMobileNumber(phone)) {
                    phoneValid = true;
                    presenter.setRecommender(phone, true);
                }
                else {
                    phoneValid = false;
                }

                // Without a link-supplied referral, any change to the phone empties the
                // recommender field, unlocks it and hides its card.
                if (!promoteCodeFromLink) {
                    resetRecommender();
                }

                updatePhoneClearButton();
                updateGetCodeButton();
                updateBindButton();
            }
        });

        mEtRecommender.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                recommender = s.toString().trim();

                if (!TextUtils.isEmpty(recommender)) {
                    // With a link-supplied referral the clear button is not shown and the first
                    // non-empty text locks the field; otherwise the clear button appears.
                    if (!promoteCodeFromLink) {
                        mBtnClearRecommender.setVisibility(View.VISIBLE);
                    }
                    else {
                        mEtRecommender.setEnabled(false);
                    }
                    mEtRecommender.setHint("");
                }
                else {
                    mBtnClearRecommender.setVisibility(View.GONE);
                    mEtRecommender.setHint("请输入分享人手机号码");
                }

                //判断是是否为手机号码
                if (PhoneUtils.isMobileNumber(recommender)) {
                    recommenderValid = true;
                }
                else
                    recommenderValid = false;
                // Only a well-formed mobile number is looked up; anything else, including an empty
                // field, hides the recommender card.
                if (PhoneUtils.isMobileNumber(recommender)) {
                    queryRecommender(recommender);
                }
                else {
                    setRecommenderInfoVisible(false);
                }
                updateBindButton();
            }
        });

        // Losing focus hides the code clear button; regaining focus shows it again only if code is
        // non-empty.
        mEdCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    btnClearCode.setVisibility(View.GONE);
                } else {
                    updateCodeClearButton();
                }
            }
        });

        mEdCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                code = s.toString().trim();
                updateCodeClearButton();

                // The code counts as valid only at exactly six characters after trimming. For
                // example, " 123456 " passes and "12345" does not; the characters themselves are
                // not checked here.
                codeValid = code.length() == 6;
                updateBindButton();
            }
        });

        mCbRegisterDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the label changes here; the checkbox state is enforced in validateInput
                // when the confirm view is tapped.
                if (!isChecked) {
                    mBtnBind.setText("同意协议并绑定");
                } else {
                    mBtnBind.setText("绑定");
                }
            }
        });
    }

    private void updatePhoneClearButton() {
        if (!TextUtils.isEmpty(phone)) {
            btnClearPhone.setVisibility(View.VISIBLE);
        }
        else {
            btnClearPhone.setVisibility(View.GONE);
        }
    }

    private void updateCodeClearButton() {
        if (code.length() > 0) {
            btnClearCode.setVisibility(View.VISIBLE);
        }
        else {
            btnClearCode.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 60 000 ms in total with a tick every 1 000 ms; the constructor sets counting before
     * start is called.
     */
    private void startCountDown() {
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the get-code view after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_clear_phone)
    public void clearPhone() {
        // Emptying the field also runs the phone watcher, which marks the phone invalid and
        // refreshes both buttons.
        btnClearPhone.setVisibility(View.GONE);
        mEtUserName.setText("");
        phone = "";
    }

    @OnClick({R.id.btn_clear_recommender, R.id.tv_login_click_confirm, R.id.tv_get_code, R.id.cb_regiter_deal})
    public void onViewClicked(View view) {
        // Taps on the confirm and get-code views match no case here; tryRegister and getPhoneCode,
        // bound to the same ids, handle them.
        switch (view.getId()) {
            case R.id.cb_regiter_deal:
                updateBindButton();
                break;
            case R.id.btn_clear_recommender:
                mEtRecommender.setText("");
                mBtnClearRecommender.setVisibility(View.GONE);
                setRecommenderInfoVisible(false);
                break;
        }
    }

    @OnClick(2131297311)
    public void requestProtocol() {
        // Requests the help document of type "1"; AgreementCallback opens its content under the
        // title it was given.
        FormBody params = new FormBody.Builder()
                .add("type", "1")
                .build();
        StoreApi.fetchHelpForm(params, new AgreementCallback("注册协议"));
    }

    // 微信，QQ登录—手机号注册。
    @OnClick(R.id.tv_login_click_confirm)
    public void tryRegister() {
        // validateInput(0) includes the SMS code check. An empty recommender needs confirmation in
        // a dialog before binding; a non-empty one is accepted only after showOwnInfo has marked
        // it found.
        if (validateInput(0)) {
            if (StringUtils.isEmpty(recommender)) {
                showNoShareCodeDialog();
            }
            else {
                if (!recommenderFound) {
                    ToastUtils.showShort(this, getString(R.string.text_share_person_not_exist));
                }
                else {
                    bindAccount();
                }
            }
        }
    }

    private boolean validateInput(int flag) {
        // Checks run in this order: phone present, phone well-formed, code valid unless flag is 1,
        // agreement ticked. The first failure shows its toast and returns false. The code check
        // uses codeValid from the watcher, not the text reread here.
        phone = mEtUserName.getText().toString().trim();
        code = mEdCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, getString(R.string.text_input_phone_number));
            return false;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast(getString(R.string.text_input_right_phone_number));
            return false;
        }

        if (flag != 1) {
            if (!codeValid) {
                showToast(getString(R.string.text_input_right_phone_code));
                return false;
            }

        }
        if (!mCbRegisterDeal.isChecked()) {
            showToast(getString(R.string.text_agree_register_deal));
            return false;
        }
        return true;
    }

    private void showNoShareCodeDialog() {
        // Confirming calls bindAccount with whatever inputs are current at that moment; cancelling
        // only dismisses.
        if (bindDialog == null) {
            bindDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_confirm_no_share_code))
                    .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bindAccount();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!bindDialog.isShowing()) {
            bindDialog.show();
        }
    }

    private void updateGetCodeButton() {
        if (phoneValid && !counting) {
            mTvGetPhoneCode.setEnabled(true);
        }
        else {
            mTvGetPhoneCode.setEnabled(false);
        }
    }

    private void updateBindButton() {
        // The recommender and the agreement state do not affect this view's enabled state;
        // tryRegister checks them.
        if (phoneValid && codeValid) {
            mBtnBind.setEnabled(true);
        }
        else {
            mBtnBind.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_get_code)
    public void getPhoneCode() {
        // The countdown does not start here; it starts only when the presenter calls back
        // showRules.
        showLoading2();
        presenter.loadRecommender(phone);
    }

    @Override
    public void showOwnInfo(RecommenderBean.OwnInfo manInfo) {
        // Marks the recommender as found and replaces recommender with the server's promoteBy, so
        // a later registerAccount sends that value rather than the typed text. An empty nickname
        // or phone clears its label instead of showing a prefix.
        promoteBy = manInfo.promoteBy;
        recommenderFound = true;

        setRecommenderInfoVisible(true);

        recommender = manInfo.promoteBy;
        if (!TextUtils.isEmpty(manInfo.img)) {
            loadRecommenderAvatar(manInfo.img);
        }
        tvLevel.setText(manInfo.levelName);

        if (TextUtils.isEmpty(manInfo.nickName)) {
            tvAccountName.setText("");
        }
        else {
            tvAccountName.setText("推荐人：" + manInfo.nickName);
        }

        if (TextUtils.isEmpty(manInfo.phone)) {
            tvAccountId.setText("");
        }
        else {
            tvAccountId.setText("ID: " + PhoneMaskUtils.mask(manInfo.phone));
        }
        // Integer.valueOf throws if level is null or not a whole number. Levels 1 to 6 each pick a
        // badge; any other value leaves the earlier background in place.
        switch (Integer.valueOf(manInfo.level)) {
            case 1:
                ivLevel.setBackgroundResource(R.drawable.ic_level1);
                break;
            case 2:
                ivLevel.setBackgroundResource(R.drawable.ic_level2);
                break;
            case 3:
                ivLevel.setBackgroundResource(R.drawable.ic_level3);
                break;
            case 4:
                ivLevel.setBackgroundResource(R.drawable.ic_level4);
                break;
            case 5:
                ivLevel.setBackgroundResource(R.drawable.ic_level_5);
                break;
            case 6:
                ivLevel.setBackgroundResource(R.drawable.ic_level_6);
                break;
            default:
                break;
        }
    }

    private void loadRecommenderAvatar(String imgUrl) {
        // Crops the image to a circle and falls back to default_avatar if loading fails.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        options.error(R.drawable.default_avatar);
        Glide.with(this)
                .load(imgUrl)
                .apply(options)
                .into(ivAvatarRecommender);
    }

    @Override
    public void hideDialog() {
        // Only clears recommenderFound, so tryRegister rejects the current non-empty recommender
        // until showOwnInfo runs again.
        recommenderFound = false;
    }

    @Override
    public void showPromoteInfo(RecommenderBean.PromoteInfo partnerInfo) {
        // A partner phone from the server overrides the field. If the user typed a different
        // non-empty recommender, a toast says so. The partner phone is then looked up, written
        // into the field and locked, and the clear button is hidden.
        if (partnerInfo != null && recommender != null) {
            if (!TextUtils.isEmpty(recommender) && !recommender.equals(partnerInfo.phone)) {
                showToast("已有推荐人，当前输入无效");
            }

            queryRecommender(partnerInfo.phone);
            mEtRecommender.setText(partnerInfo.phone);
            mEtRecommender.setEnabled(false);
            mBtnClearRecommender.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoginResult(LoginResultBean loginResultBean) {
        // Stores the login result, then logs in with the entered phone through autoLogin.
        LoginManager.getInstance().saveLoginResult(loginResultBean);
        autoLogin();
    }

    @Override
    public void showStatus(int status, String desc) {
        // Status 1107 moves on to registerAccount and 2222 to fetchCustomerService; both keep the
        // loading indicator up for their callbacks to hide. Any other status hides it and shows
        // desc.
        switch (status) {
            case 1107:
                registerAccount();
                break;
            case 2222:
                fetchCustomerService(desc);
                break;
            default:
                hideLoading2();
                ToastUtils.showShort(FastRegisterActivity.this, desc);
                break;
        }
    }

    /**
     * The server message is kept as tips so it can be shown if no service info comes back.
     */
    private void fetchCustomerService(String tips) {
        FormBody params = new FormBody.Builder().build();
        StoreApi.fetchOfficialService(params, new ServiceInfoCallback(tips));
    }

    private class ServiceInfoCallback implements ResultCallback {
        private String tips;

        ServiceInfoCallback(String tips) {
            this.tips = tips;
        }

        @Override
        public void onResult2(String code, String desc, String data) {
            hideLoading2();
            // Gson returns null for null or empty data; in that case the task shows tips instead
            // of the freeze dialog.
            GFInforBean kfInfor = gson.fromJson(data, GFInforBean.class);
            runOnUiThread(new ServiceInfoResultTask(kfInfor));
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new ServiceFailureTask());
        }

        private class ServiceInfoResultTask implements Runnable {
            private GFInforBean kfInfo;

            ServiceInfoResultTask(GFInforBean kfInfo) {
                this.kfInfo = kfInfo;
            }

            @Override
            public void run() {
                if (kfInfo != null) {
                    FastRegisterActivity.this.showFreezeDialog(kfInfo.phone);
                }
                else {
                    FastRegisterActivity.this.showToast(tips);
                }
            }
        }

        private class ServiceFailureTask implements Runnable {
            @Override
            public void run() {
                hideLoading2();
                showToast(tips);
            }
        }
    }

    @Override
    public void showRules() {
        // Toasts that the SMS code was sent, then starts the 60-second countdown that keeps the
        // get-code view disabled.
        showToast(getString(R.string.text_phone_code_send_success));
        startCountDown();
    }

    private void showFreezeDialog(String phone) {
        // The dialog is built on the first call only, so its contact button keeps the phone passed
        // that first time.
        if (freezeDialog == null) {
            freezeDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_account_freeze))
                    .setPositiveButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showCallDialog(phone);
                        }
                    }).setNegativeButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!freezeDialog.isShowing()) {
            freezeDialog.show();
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void showCallDialog(String phone) {
        // Built on the first call only, so both the title and the dialled number stay as the phone
        // passed first.
        if (callServiceDialog == null) {
            callServiceDialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(phone)
                    .setPositiveButton(getString(R.string.text_call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callPhone(phone);
                        }
                    }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
        }
        if (!callServiceDialog.isShowing()) {
            callServiceDialog.show();
        }
    }

    // 登录
    private void bindAccount() {
        // Copies the inputs into loginBean and sends them, with the generated password, the
        // third-party ids and the platform name, to presenter.bindRecommender.
        loginBean.code = code;
        loginBean.username = phone;
        loginBean.password = accountPassword;
        loginBean.openId = openId;
        // The referral is null when the recommender field is empty, otherwise the promoteBy saved
        // by showOwnInfo. For example, a user who empties the field and confirms the no-share-code
        // dialog sends null, even if promoteBy was set earlier.
        String bindPromoteBy = TextUtils.isEmpty(recommender) ? null : promoteBy;
        loginBean.promoteBy = bindPromoteBy;

        presenter.bindRecommender(phone, code, accountPassword, unionId, openId, platformName, bindPromoteBy);
    }

    private void registerAccount() {
        // The loading indicator stays up until RegisterCallback or completeRegistration's callback
        // hides it.
        showLoading2();
        registerBean.code = code;
        registerBean.username = phone;
        registerBean.password = accountPassword;
        registerBean.openId = openId;
        // Unlike bindAccount, this sends recommender itself, not the promoteBy field.
        registerBean.promoteBy = recommender;

        LogUtils.debug(tag, "Request phone code param:");
        // The request body is registerBean serialised to JSON with Gson.
        StoreApi.authCodeRegist(gson.toJson(registerBean), new RegisterCallback());
    }

    /**
     * The account id is the phone number entered on this screen.
     */
    public void autoLogin() {
        // Logs in with type NORMAL and fromType 1. Success shows a toast and closes the screen;
        // failure shows errorMsg and stays. Both paths hide loading.
        LoginInfo2 param = new LoginInfo2();
        param.setAccountId(phone);
        param.setLoginType("NORMAL");
        param.setFromType(1);
        LoginManager.getInstance().login(this, param, new LoginManager.LoginListener() {
            @Override
            public void onSuccess() {
                hideLoading2();
                Activity activity = FastRegisterActivity.this;
                ToastUtils.showShort(activity, activity.getString(R.string.text_login_success));
                finish();
            }

            @Override
            public void onLoginError(String code, String errorMsg) {
                hideLoading2();
                ToastUtils.showShort(FastRegisterActivity.this, errorMsg);
            }
        });
    }

    /**
     * Expects data to be a JSON array whose first object has a "content" string; that string and
     * the title are passed to TitleBrowseActivity.
     */
    private class AgreementCallback implements ResultCallback {
        private String title;

        public AgreementCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, String desc, final String data) {
            // Null or empty data returns without any change to the UI.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(data).getAsJsonArray();
                    String strContent = array.get(0).getAsJsonObject().get("content").getAsString();
                    TitleBrowseActivity.start(getOuter(), strContent, title);
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(desc);
                }
            });
        }

        /**
         * Inside the anonymous Runnable, this refers to the Runnable, so the activity is reached
         * through this helper.
         */
        final FastRegisterActivity getOuter() {
            return FastRegisterActivity.this;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // The flag is raised here, in the constructor, so it is already set before start runs.
            counting = true;
        }

        @Override
        public void onFinish() {
            // Resets with retry true, so the view shows the renew-get text rather than the
            // first-time label.
            resetGetCodeButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetPhoneCode.setEnabled(false);
            // Uses integer division on milliseconds; for example 59 400 / 1000 = 59, shown as
            // "59s". The view is disabled again on every tick.
            mTvGetPhoneCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

    private void resetGetCodeButton(boolean retry) {
        // Cancels the timer and clears counting only when a timer exists. updateGetCodeButton then
        // enables the view if the phone is still valid.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            counting = false;
        }

        mTvGetPhoneCode.setText(retry ? getString(R.string.text_renew_get) : getString(R.string.text_get_phone_code));
        updateGetCodeButton();
    }

    private void completeRegistration() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Sends the third-party avatar and nickname, and sex "1" only when gender equals "男"; any
        // other value, including null, sends "2". Calendar.MONTH is zero-based, so March reads 2
        // and +1 gives 3. The fields are not zero-padded, so the fifth of March becomes year-3-5.
        FormBody params = new FormBody.Builder()
                .add("accountId", "1")
                .add("headPortraitUrl", avatarUrl)
                .add("nickName", nickname)
                .add("sex", "男".equals(gender) ? "1" : "2")
                .add("birthday", String.valueOf(mYear) + "-" + String.valueOf(mMonth) + "-" + String.valueOf(mDay))
                .build();
        StoreApi.updateUserInfo(params, new ResultCallback() {
            @Override
            public void onResult2(final String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success it records analytics, stores the username and avatar, shows a
                        // toast and navigates on. It sets loginType to 1 for QQ or 2 for WX,
                        // leaving it unchanged for other types, then adds the push alias.
                        hideLoading2();
                        AnalyticsTracker.trackLogin(getBaseContext(), phone);

                        PreferencesUtils.putString("username", phone);
                        PreferencesUtils.putString("headurl", avatarUrl);

                        ToastUtils.showShort(FastRegisterActivity.this, "注册成功！");
                        LoginManager.getInstance().navigateAfterLogin(FastRegisterActivity.this);

                        if ("QQ".equals(thirdPartType))
                            PreferencesUtils.putInt("loginType", 1);
                        else if ("WX".equals(thirdPartType))
                            PreferencesUtils.putInt("loginType", 2);

                        addPushAlias();
                    }
                });
            }

            @Override
            public void onResult3(final String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        ToastUtils.showShort(FastRegisterActivity.this, desc);
                    }
                });
            }
        });
    }

    private class RegisterCallback implements ResultCallback {

        @Override
        public void onResult2(final String code, String desc, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(tag, "Register success:" + code);
                    // The token from data is saved before completeRegistration, which hides
                    // loading in its own callbacks.
                    LoginManager.getInstance().saveLoginToken(data);

                    completeRegistration();
                }
            });
        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // On failure, loading is hidden and desc is shown.
                    LogUtils.debug(tag, "Register onFail:" + desc);
                    ToastUtils.showShort(FastRegisterActivity.this, desc);
                }
            });
        }
    }

    private class LoginCallback implements ResultCallback {

        /**
         * Saves the token from data and logs in through autoLogin.
         */
        @Override
        public void onResult2(final String code, String desc, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    LogUtils.debug(tag, "Login success:" + code);
                    LoginManager.getInstance().saveLoginToken(data);
                    autoLogin();
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(tag, "Login onFail:" + desc + "," + code);
                    // Branches like showStatus but on string codes: "1107" registers, "2222"
                    // fetches the service number, and anything else hides loading and shows desc.
                    if ("1107".equals(code)) {
                        // 这里直接注册
                        registerAccount();
                    } else if ("2222".equals(code)) {
                        fetchCustomerService(desc);
                    } else {
                        hideLoading2();
                        ToastUtils.showShort(FastRegisterActivity.this, desc);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(NumberHolder recommodEvent) {
        // A non-empty number is treated as a referral code and looked up like a link's
        // promoteCode, but promoteCodeFromLink is left unchanged.
        if (!TextUtils.isEmpty(recommodEvent.number)) {
            fetchShareInfo(recommodEvent.number);
        }
    }

    private void addPushAlias() {
        // Registers the phone as a push alias of type "1"; the callback does nothing with the
        // result.
        pushAgent.addAlias(phone, "1", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }

    private void setRecommenderInfoVisible(boolean bShow) {
        mLayoutRecommenderInfo.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    private void queryRecommender(String number) {
        // A recommender equal to the current phone is rejected and the field emptied, which hides
        // the card through the recommender watcher. Any other number goes to
        // presenter.setRecommender with false.
        if (number.equals(phone)) {
            showToast("推荐人不能与当前手机号相同");
            mEtRecommender.setText("");
        }
        else {
            presenter.setRecommender(number, false);
        }
    }
    private void fetchShareInfo(String refCode) {
        // Posts the code as referralCode; ShareInfoCallback applies the reply.
        FormBody params = new FormBody.Builder()
                .add("referralCode", refCode)
                .build();
        StoreApi.fetchUserInfoByReferralCode(params, new ShareInfoCallback());
    }


    private class ShareInfoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            // Checked before posting to the UI thread, so a reply for a closed screen touches no
            // views.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        SharePersonInfoBean infoBean = gson.fromJson(data, SharePersonInfoBean.class);

                        if (!TextUtils.isEmpty(infoBean.phone)) {
                            // Writing the phone runs the recommender watcher, which looks it up
                            // and, for a link referral, locks the field.
                            mEtRecommender.setText(infoBean.phone);
                        }

                        if (!TextUtils.isEmpty(infoBean.imgUrl)) {
                            loadRecommenderAvatar(infoBean.imgUrl);
                        }

                        // For a link referral, the whole recommender entry row is hidden.
                        if (promoteCodeFromLink) {
                            findViewById(R.id.layout_ed_recommender).setVisibility(View.GONE);
                        }
                    }
                }
            });

        }

        @Override
        public void onResult3(String code, String desc) {
            // Same guard as onResult2: a failure reply for a closed screen is dropped without a
            // toast.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(desc);
                }
            });
        }
    }

}
