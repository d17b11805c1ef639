/*
 * Lets a user who is registering enter, scan or keep a referrer's phone number, then submits the
 * registration and logs in automatically. initData reads a RegisterInfoBean passed under "param"
 * and resolves any prefilled referral code with queryReferrer; a successful result writes the
 * referrer's phone into the field. Every text change re-checks the phone format, and a valid phone
 * runs queryPhoneInfo, which shows the referrer's profile and replaces shareCode with their code.
 * On confirm, submitRegister sends the bean as JSON, and RegisterCallback stores the returned
 * token before calling loginAfterRegister. Scanned numbers arrive through onEvent and take the
 * same queryReferrer path.
 */
package com.zalverix.store.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.RegisterInfoBean;
import com.zalverix.store.bean.SharePersonInfoBean;
import com.zalverix.store.bean.TransferInfoBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PhoneUtils;

import app.model.NumberHolder;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Module: 邀请码修改界面
 */
public class SetShareCodeActivity extends MyBaseActivity {

    @BindView(R.id.et_register_tuijian)
    EditText etRegisterTuijian;

    @BindView(R.id.btnDel)
    Button mBtnShareCodeDel;//推荐码清除

    @BindView(R.id.v_line)
    View mVSharePersonLine;

    @BindView(R.id.lltInfo)
    LinearLayout mLlPersonInfo;

    @BindView(R.id.tv_login_click_confirm)
    TextView mTvConfirm;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvAccountName)
    TextView tvAccountName;

    @BindView(R.id.tvAccountId)
    TextView tvAccountId;

    @BindView(R.id.ivLevel)
    ImageView ivLevel;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    /**
     * Trimmed field text, except after a successful queryPhoneInfo, which replaces it with the
     * referrer's promoteBy. submitRegister sends whatever it holds, so it stays null until the
     * watcher first fires.
     */
    private String shareCode;

    /**
     * Set from the phone format on each edit, then overwritten by the outcome of the phone lookup
     * (true on success, false on failure). The confirm button checks it.
     */
    private boolean isShareCodeValid = false;

    /**
     * Comes from the launching intent; submitRegister writes promoteBy into it before sending and
     * does nothing while it is null.
     */
    private RegisterInfoBean registerInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_promote_layout;
    }

    @Override
    protected int getToolbarLayoutId()
    {
        return R.layout.actionbar_activity_login;
    }

    @Override
    protected void initData() {
        hideCursorUntilTouched();
        // The key must match the one used in start().
        registerInfo = getIntent().getParcelableExtra("param");
        if (registerInfo != null) {
            // The prefill happens before the watcher is attached below, so it runs no format check
            // and leaves shareCode unset. Only the referral lookup's write-back or a user edit
            // fills it.
            etRegisterTuijian.setText(registerInfo.promoteBy);
            moveCursorToEnd();
            if (!TextUtils.isEmpty(registerInfo.promoteBy))
            {
                queryReferrer(registerInfo.promoteBy);
            }
        }

        // Attached after the prefill, so it fires for user edits and for the phone that
        // SharePersonCallback writes into the field.
        etRegisterTuijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimming means " 123 " and "123" give the same code and the same format check.
                shareCode = s.toString().trim();

                //按钮状态
                if (!TextUtils.isEmpty(shareCode))
                {
                    mBtnShareCodeDel.setVisibility(View.VISIBLE);
                    etRegisterTuijian.setHint("");//清空提示文字
                    mTvConfirm.setText(getString(R.string.login));
                }else
                {
                    mBtnShareCodeDel.setVisibility(View.GONE);
                    etRegisterTuijian.setHint("请输入分享人手机号码");
                    mTvConfirm.setText(getString(R.string.text_no_share_code_login));
                }

                //验证输入的是否为手机号
                if (PhoneUtils.isMobileNumber(shareCode))
                {
                    // Only a format check; a failed server lookup in queryPhoneInfo resets this to
                    // false.
                    isShareCodeValid = true;

                } else
                {
                    isShareCodeValid = false;
                }

                //验证通过后，尝试获取该手机号相关信息
                if (PhoneUtils.isMobileNumber(shareCode))
                {
                    //展示分享人信息
                    queryPhoneInfo(shareCode);
                } else
                {
                    // Any non-phone text, such as a number with one digit deleted, hides the
                    // referrer panel even if a lookup had shown it.
                    setSharePersonInfoVisible(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 隐藏光标，点击编辑框时再显示
     */
    private void hideCursorUntilTouched()
    {
        // The cursor stays hidden until the first touch, when CursorTouchListener turns it back on
        // at the end of the text.
        etRegisterTuijian.setCursorVisible(false);
        etRegisterTuijian.setOnTouchListener(new CursorTouchListener());
    }

    /**
     * 设置光标始终位于手机号最后一位
     */
    private void moveCursorToEnd()
    {
        etRegisterTuijian.setCursorVisible(true);  // 再次点击显示光标
        // The selection index equals the text length, e.g. 11 for an 11-character number, which
        // puts the cursor after the last character.
        etRegisterTuijian.setSelection(etRegisterTuijian.getText().toString().length());
    }

    /**
     * 设置用户信息一栏的视图
     */
    private void setSharePersonInfoVisible(boolean isVisible)
    {
        mLlPersonInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mVSharePersonLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void start(Context context, RegisterInfoBean info) {
        Intent intent = new Intent(context, SetShareCodeActivity.class);
        intent.putExtra("param", info);
        context.startActivity(intent);
    }

    /**
     * Receives clicks from the four views wired up in SetShareCodeActivity_ViewBinding.
     */
    @OnClick({R.id.rl_login_back, R.id.rl_register_scan, R.id.tv_login_click_confirm, R.id.btnDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_back:
                finish();
                break;
            case R.id.btnDel:
                // Clearing the text also runs the watcher, which sets shareCode to empty and
                // restores the hint and the no-code button label.
                etRegisterTuijian.setText("");
                mBtnShareCodeDel.setVisibility(View.GONE);
                setSharePersonInfoVisible(false);
                break;
            case R.id.rl_register_scan:
                openScanner();
                break;
            case R.id.tv_login_click_confirm:

                //如果推荐码为空，显示 没有推荐码的弹窗
                if (TextUtils.isEmpty(shareCode)) {
                    showNoShareCodeDialog();
                    return;
                }

                //如果推荐码无效，显示输入无效推荐码的提示toast
                if (!isShareCodeValid) {
                    ToastUtils.showShort(this, getString(R.string.text_share_person_not_exist));
                    return;
                }

                submitRegister();
                break;

        }
    }

    private void openScanner() {
        Intent scanIntent = new Intent(this, ScanActivity.class);
        scanIntent.putExtra("register",true);
        startActivity(scanIntent);
    }

    /**
     * Built once on first use and reused; the isShowing check keeps repeated taps from stacking
     * dialogs.
     */
    private PublicDialog noShareCodeDialog;
    private void showNoShareCodeDialog()
    {
        if(noShareCodeDialog == null)
        {
            noShareCodeDialog = new PublicDialog.Builder(this,PublicDialog.STYLE_TITLE_ONE)
                    .setTitle(getString(R.string.text_confirm_no_share_code))
                    .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            submitRegister();

                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
        }
        if(!noShareCodeDialog.isShowing())
        {
            noShareCodeDialog.show();
        }
    }

    /**
     * 注册
     */
    private void submitRegister()
    {
        // Without an intent payload there is nothing to submit, and no loading indicator is shown.
        if (registerInfo == null) { return; }

        showLoading2();
        // The code from the phone lookup, or the trimmed text if no lookup succeeded, replaces the
        // prefilled referrer.
        registerInfo.promoteBy = shareCode;

        LogUtils.debug(tag, "Request phone code param:" + new Gson().toJson(registerInfo));
        StoreApi.authCodeRegist(new Gson().toJson(registerInfo), new RegisterCallback());
    }

    /**
     * 自动登录
     */
    public void loginAfterRegister(LoginInfo2 param)
    {
        // On success the screen closes. On error only a toast appears, so the user stays here with
        // the account already registered.
        LoginManager.getInstance().login(this, param, new LoginManager.LoginListener()
        {
            @Override
            public void onSuccess()
            {
                dismissTokenExpiredDialog();
                ToastUtils.showShort(SetShareCodeActivity.this, "登录成功");
                finish();
            }

            @Override
            public void onLoginError(String errorCode, String errorMsg)
            {
                dismissTokenExpiredDialog();
                ToastUtils.showShort(SetShareCodeActivity.this, errorMsg);
            }
        });
    }

    /**
     * 接收扫码数据
     */
    @Subscribe
    public void onEvent(NumberHolder recommodEvent) {
        // Empty scan results are ignored; otherwise the scanned value is treated as a referral
        // code, not a phone.
        if(!TextUtils.isEmpty(recommodEvent.number)){
            queryReferrer(recommodEvent.number);
        }
    }

    /**
     * Sends the code as the "referralCode" form field. SharePersonCallback puts the returned phone
     * into the field, which triggers the watcher and a second lookup through queryPhoneInfo.
     */
    private void queryReferrer(String ferrer)
    {
        showLoading2();
        FormBody params = new FormBody.Builder().add("referralCode", ferrer).build();
        StoreApi.fetchUserInfoByReferralCode(params, new SharePersonCallback());
    }

    private void queryPhoneInfo(String number)
    {
        showLoading2();

        StoreApi.fetchUserInfoByGetter(new FormBody.Builder().add("phone", number).build(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data)
            {
                // The response can arrive after the screen has closed, so views are left alone in
                // that case.
                if (getBaseContext() == null || isDestroyed() || isFinishing()) { return; }

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading2();
                        isShareCodeValid = true;

                        setSharePersonInfoVisible(true);

                        // Parses with the gson instance the base activity provides.
                        TransferInfoBean mTransferInfoBean = gson.fromJson(data, TransferInfoBean.class);

                        // 将查询到的推荐码赋给 shareCode
                        shareCode = mTransferInfoBean.promoteBy;

                        //头像
                        if (!TextUtils.isEmpty(mTransferInfoBean.img))
                        {
                            // An empty img leaves the avatar view showing whatever it had before.
                            ImageUtils2.displayRoundedImage(mTransferInfoBean.img, 10, 15, R.drawable.default_avatar, ivIcon);
                        }

                        //等级
                        tvLevel.setText(mTransferInfoBean.levelName);

                        //用户名
                        if(TextUtils.isEmpty(mTransferInfoBean.nickName))
                        {
                            tvAccountName.setText("");
                        } else
                        {
                            tvAccountName.setText(mTransferInfoBean.nickName);
                        }

                        //手机号
                        if(TextUtils.isEmpty(mTransferInfoBean.phone))
                        {
                            tvAccountId.setText("");
                        } else{
                            tvAccountId.setText("ID: " + PhoneMaskUtils.maskPhone(mTransferInfoBean.phone));
                        }

                        // Levels 1 to 6 map to badge drawables; any other value leaves the
                        // previous badge in place.
                        switch (mTransferInfoBean.level)
                        {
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
                        }

                    }
                });

            }

            @Override
            public void onResult3(String code, String desc)
            {
                // Cleared before the lifecycle check, so the flag resets even when the screen is
                // closing.
                isShareCodeValid = false;
                if (getBaseContext() == null || isDestroyed() || isFinishing()) { return; }
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading2();
                        ToastUtils.showShort(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    /**
     * Handles the registration response; both branches move to the UI thread before touching views
     * or the login flow.
     */
    private class RegisterCallback implements ResultCallback
    {
        @Override
        public void onResult2(String code, String desc, String data)
        {
            SetShareCodeActivity.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        LogUtils.debug(tag, "Register success:" + code);
                        LoginInfo2 param = new LoginInfo2();
                        // The login key reuses the code already stored in the registration bean.
                        param.setLoginKey(registerInfo.code);
                        param.setLoginType("NORMAL");
                        param.setFromType(1);
                        // The token from the registration response is saved before the automatic
                        // login starts.
                        LoginManager.getInstance().saveLoginToken(data);
                        loginAfterRegister(param);
                    } catch (Exception e)
                    {
                        hideLoading2();
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onResult3(String code, String desc)
        {
            SetShareCodeActivity.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    hideLoading2();
                    LogUtils.debug(tag, "Register onFail:" + desc);
                    ToastUtils.showShort(SetShareCodeActivity.this, desc);
                }

            });
        }
    }

    /**
     * Handles the referral-code lookup. It returns early if the screen is gone and hides loading
     * before moving to the UI thread.
     */
    private class SharePersonCallback implements ResultCallback
    {
        @Override
        public void onResult2(final String code, final String desc, final String data)
        {
            if (SetShareCodeActivity.this.getBaseContext() == null || SetShareCodeActivity.this.isDestroyed() || SetShareCodeActivity.this.isFinishing()) { return; }
            hideLoading2();

            SetShareCodeActivity.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // An empty payload changes nothing; loading was already hidden above.
                    if (TextUtils.isEmpty(data)) { return; }
                    SharePersonInfoBean shareInfo = gson.fromJson(data, SharePersonInfoBean.class);
                    // Writing the phone triggers the text watcher and so the profile lookup in
                    // queryPhoneInfo.
                    if (!TextUtils.isEmpty(shareInfo.phone))
                    {
                        etRegisterTuijian.setText(shareInfo.phone);
                        moveCursorToEnd();
                    }
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc)
        {
            if (getBaseContext() == null || isDestroyed() || isFinishing()) { return; }
            hideLoading2();
            SetShareCodeActivity.this.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastUtils.showShort(SetShareCodeActivity.this.getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * 设置光标始终位于手机号最后一位
     */
    private class CursorTouchListener implements View.OnTouchListener
    {
        /**
         * Returning false lets the EditText still handle the touch itself (focus and keyboard)
         * after the cursor is moved.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            moveCursorToEnd();
            return false;
        }
    }

}
