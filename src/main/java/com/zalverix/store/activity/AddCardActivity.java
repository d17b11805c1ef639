/*
 * Runs the screen where a user binds a bank card after real-name certification. On start it checks
 * certification status; uncertified users get a blocking dialog, and certified users get their
 * real name loaded. It also fetches the bank list into a bottom options picker. Text watchers copy
 * each field into a mirror string and call updateButtonState, which recolours the code button and
 * switches between two confirm layouts. An SMS code takes two requests, a token and then the send,
 * under a 60-second countdown; submission posts a form and, on success, broadcasts an EventBus
 * string and opens the card management screen.
 */
package com.zalverix.store.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalverix.store.R;
import com.zalverix.store.activity.certification.CertificationCreateActivity;
import com.zalverix.store.activity.certification.CertificationTypeActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AddBankNameBean;
import com.zalverix.store.bean.RegisterCodeBean;
import com.zalverix.store.bean.RegisterTokenBean;
import com.zalverix.store.bean.certification.CertificationDetail;
import com.zalverix.store.bean.certification.CertificationVo;
import com.zalverix.store.dialog.CitySelectDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.AppInfoUtils;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.KeyboardUtils;
import com.zalverix.store.utils.PhoneMaskUtils;
import com.zalverix.store.utils.PreferencesUtils;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 添加银行卡
 */

@Route(path = "/Account/AddBankCard")
public class AddCardActivity extends MyBaseActivity {
    @BindView(R.id.et_accout_username)
    TextView etAccoutUsername;
    @BindView(R.id.et_accout_n_bank)
    EditText etAccoutNBank;
    @BindView(R.id.et_accout_n_city)
    EditText etAccoutNCity;
    @BindView(R.id.et_accout_n_name)
    EditText etAccoutNName;
    @BindView(R.id.et_et_accout_number)
    EditText etEtAccoutNumber;
    @BindView(R.id.et_addaccount_code)
    EditText etAddaccountCode;
    @BindView(R.id.tv_accout_phone_number)
    TextView tvAccoutPhoneNumber;
    @BindView(R.id.tv_accout_code)
    TextView tvAccoutCode;
    @BindView(R.id.btn_addaccount_code)
    RelativeLayout btnAddaccountCode;
    @BindView(R.id.rl_et_accout_confirm)
    RelativeLayout rlEtAccoutConfirm;
    @BindView(R.id.tv_account_deal)
    TextView tvAccountDeal;
    @BindView(R.id.tv_uupgrade_tip)
    TextView tvUupgradeTip;
    @BindView(R.id.rl_et_accout_click_confirm)
    RelativeLayout rlEtAccoutClickConfirm;

    /**
     * Replaced whole by BankListCallback; the picker is fed names in this list's order, so a
     * picker index is also an index into this list.
     */
    private List<AddBankNameBean> bankList = new ArrayList<AddBankNameBean>();
    //银行卡选择器
    private OptionsPickerView optionsPicker;
    //查询银行卡列表回调
    private BankListCallback bankListCallback = new BankListCallback();
    //绑定银行卡回调
    private BindCardCallback bindCardCallback = new BindCardCallback();
    //获取验证码token请求参数
    private RegisterTokenBean tokenBean = new RegisterTokenBean();
    //获取验证码请求参数
    private RegisterCodeBean codeBean = new RegisterCodeBean();
    //获取验证码请求回调
    private SendCodeCallback sendCodeCallback = new SendCodeCallback();
    //获取验证码倒计时
    private CodeCountDownTimer countDownTimer;
    //输入的验证码
    private String captcha = "";
    //手机号
    private String phone = "";
    //持卡人姓名
    private String realName = "";
    //银行卡号
    private String cardNumber = "";
    //开户银行
    private String bankName = "";
    //开户地
    private String city = "";
    //开户银行支行
    private String subbranch = "";
    private boolean isSubmitting = false;
    private boolean isCodeSent = false;
    private boolean isCertified = false;
    private boolean isLoading = false;
    private String pendingTitle = "";
    private String pendingContent = "";
    /**
     * Index into bankList of the bank last confirmed in the picker. It starts at 0 and is only
     * changed by the picker's select listener; submitBankCard reads it to pick the bank id.
     */
    private int selectedBankIndex = 0;
    /**
     * One listener instance is shared by every CitySelectDialog that onViewClicked creates.
     */
    private AddressSelectListener addressListener = new AddressSelectListener();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaccount_name;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "添加银行卡";
    }

    @Override
    protected void initData() {
        // checkCertification shows the loading indicator. initPicker must run before loadBankList
        // because BankListCallback calls setPicker on optionsPicker.
        checkCertification();

        initPicker();

        // The bank and city fields are not focusable, so tapping them opens no keyboard; their
        // text comes only from the picker and the city dialog, through the click handler.
        etAccoutNBank.setFocusable(false);
        etAccoutNCity.setFocusable(false);

        // The raw phone from preferences key "username" is kept for the SMS request and the
        // reservePhone form field; only a masked copy is shown.
        phone = PreferencesUtils.getString2("username");
        tvAccoutPhoneNumber.setText(PhoneMaskUtils.maskPhone(phone));

        // 加载银行卡列表
        loadBankList();

        // Each watcher copies its field into the matching string field before updateButtonState
        // runs, so validation and submission see the current text.
        etAccoutNBank.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankName = s.toString();
                updateButtonState();
            }
        });

        etAccoutNCity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                city = s.toString();
                updateButtonState();
            }
        });

        etEtAccoutNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber = s.toString();
                updateButtonState();
            }
        });

        // This field holds the branch name, which is mirrored into subbranch.
        etAccoutNName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subbranch = s.toString();
                updateButtonState();
            }
        });

        etAddaccountCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                captcha = s.toString();
                updateButtonState();
            }
        });
    }

    /**
     * 输入变化时更新按钮状态
     */
    private void updateButtonState() {
        // 获取验证码按钮状态
        if (isInputValid(1)) {
            // The colour changes only while the label reads the idle text "获取验证码" or "重新获取".
            // During the countdown the label is, for example, "42s", so the orange set by onTick
            // is kept whatever the input.
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }
        } else {
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
            }
        }

        // 确认按钮状态
        if (isInputValid(0)) {
            // Only one of the two confirm layouts is visible at a time. Both go through
            // validateInputWithToast(0) before submitting, so swapping them changes how the button
            // looks, not what it allows.
            rlEtAccoutConfirm.setVisibility(View.VISIBLE);
            rlEtAccoutClickConfirm.setVisibility(View.GONE);
        } else {
            rlEtAccoutConfirm.setVisibility(View.GONE);
            rlEtAccoutClickConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示持卡人说明弹窗
     */
    private void showCardholderNoteDialog() {
        // A single-button dialog whose button only dismisses it; the page stays open.
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_MESSAGE_NO_CANCEL)
                .setTitle("持卡人说明")
                .setMessage("为了保证资金安全，只能绑定认证用户本人的银行卡")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 检查实名认证状态
     */
    private void checkCertification() {
        showLoading();

        // Sends type "0" to the certification status query.
        FormBody requestParams = new FormBody.Builder()
                .add("type", "0")
                .build();

        StoreApi.selectCertificationVo(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();

                        // Loading is hidden first, so the indicator is cleared even when the
                        // activity is already finishing and the result is dropped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        final CertificationVo certificationVo = gson.fromJson(data, CertificationVo.class);

                        // Statuses -1, 0 and 1 show a blocking dialog: 0 leads to the create
                        // screen, and -1 or 1 to the type screen. Status 2 loads the detail; any
                        // other value does nothing.
                        switch (certificationVo.isCertification) {
                            case -1:
                            case 0:
                            case 1:
                                // 未完成认证
                                PublicDialog.Builder dialog = new PublicDialog.Builder(AddCardActivity.this, PublicDialog.STYLE_TITLE_ONE);
                                dialog.setTitle("亲，为了保障账户安全，添加银行卡需完成实名认证")
                                        .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (certificationVo.isCertification == 0) {
                                                    openActivity(CertificationCreateActivity.class);
                                                } else {
                                                    openActivity(CertificationTypeActivity.class);
                                                }
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancel closes this page too, since a card cannot
                                                // be added without certification.
                                                finish();
                                                dialog.dismiss();
                                            }
                                        })
                                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                // A repeat count of 0 means only the first back-key
                                                // event closes the page; the dialog consumes it so
                                                // the key does not also dismiss the dialog alone.
                                                if (keyCode == KeyEvent.KEYCODE_BACK
                                                        && event.getRepeatCount() == 0) {
                                                    finish();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        })
                                        .create().show();
                                break;
                            case 2:
                                // 已认证
                                loadCertificationDetail();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showShort(AddCardActivity.this, desc);
                    }
                });
            }
        });
    }

    /**
     * 加载实名认证信息
     */
    private void loadCertificationDetail() {
        StoreApi.selectCertificationDetailNoVerify(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // The lifecycle check runs on the callback thread before anything is posted, so a
                // closed page never gets the Runnable.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CertificationDetail certificationDetail = gson.fromJson(data, CertificationDetail.class);
                        // The masked name is shown, while the unmasked realName is kept and later
                        // sent as the cardHodes form field.
                        etAccoutUsername.setText(PhoneMaskUtils.maskName(certificationDetail.realName));
                        realName = certificationDetail.realName;
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingle(getBaseContext(), desc);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(String str) {
        // Any other string posted on the bus is ignored by this page.
        if ("accountsetrefresh".equals(str)) {
            finish();
        }
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankList() {
        // The bank list query sends an empty form body.
        FormBody requestParams = new FormBody.Builder()
                .build();
        StoreApi.fetchBankCardList(requestParams, bankListCallback);
    }

    /**
     * 提交绑定银行卡
     */
    private void submitBankCard() {
        // cardNumber and captcha come from the watcher mirrors, while the city and branch are read
        // from the views and trimmed. The type value "4" is the same as codeBean.type used when
        // the SMS code was requested.
        FormBody requestParams = new FormBody.Builder()
                .add("cardNumber", cardNumber)
                .add("reservePhone", phone)
                .add("cardHodes", realName)
                .add("bankCardId", bankList.get(selectedBankIndex).id)
                .add("captcha", captcha)
                .add("type", "4")
                .add("bankCardAddress", etAccoutNCity.getText().toString().trim())
                .add("bankCardSubbranch", etAccoutNName.getText().toString().trim())
                .build();

        StoreApi.insertUserBankInfo(requestParams, bindCardCallback);
    }

    @OnClick({R.id.btn_addaccount_code, R.id.et_accout_n_city, R.id.tv_account_deal, R.id.rl_et_accout_confirm,
            R.id.et_accout_n_bank, R.id.rl_et_accout_click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_accout_n_bank:
                // 开户行选择
                optionsPicker.show();
                break;
            case R.id.btn_addaccount_code:
                // 获取验证码
                requestValidationCode();
                break;
            case R.id.tv_account_deal:
                // 服务协议
                FormBody requestParams = new FormBody.Builder()
                        .add("type", "4")
                        .build();
                // Help content of type "4" is fetched, and AgreementCallback opens it under the
                // given title.
                StoreApi.fetchHelpForm(requestParams, new AgreementCallback("服务协议"));
                break;
            case R.id.et_accout_n_city:
                // 地址选择
                CitySelectDialog citySelectDialog = new CitySelectDialog(this, R.style.ActionSheetDialogStyle);
                citySelectDialog.setOnSelectListener(addressListener);
                citySelectDialog.showInActivity(this);
                break;
            case R.id.rl_et_accout_click_confirm:
                // 输入未完成时的确认按钮
                if (validateInputWithToast(0)) {
                    showLoading();
                    submitBankCard();
                }
                break;
            case R.id.rl_et_accout_confirm:
                // 绑定银行卡校验
                if (validateInputWithToast(0)) {
                    showLoading();
                    submitBankCard();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestValidationCode() {
        // Flag 1 skips the captcha checks, because the code is what is being requested. The 60000
        // ms timer with 1000 ms ticks starts before any request. Any failure later calls
        // setCodeButtonClickable(true), which cancels it.
        if (validateInputWithToast(1)) {
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            countDownTimer.start();

            showLoading();

            // The token request carries device id, app version and platform, serialised with gson.
            tokenBean.deviceId = AppInfoUtils.getInstance().getDeviceId(this);
            tokenBean.version = AppInfoUtils.getInstance().getVersion(this);
            tokenBean.platform = "android";

            // Requesting an SMS code takes two calls. The token returned here goes into
            // codeBean.token for sendMessage. If the token response is empty, it is handled the
            // same way as a failed request.
            StoreApi.sendSmsToken(gson.toJson(tokenBean), new ResultCallback() {
                @Override
                public void onResult2(String code, String desc, final String data) {
                    // An empty token is passed straight to onResult3, so it shows the same
                    // re-enabled button, hidden loading and toast as a failed request.
                    if (!TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                codeBean.deviceId = AppInfoUtils.getInstance().getDeviceId(AddCardActivity.this);
                                codeBean.phone = phone;
                                codeBean.platform = "android";
                                codeBean.token = data;
                                codeBean.type = "4";
                                codeBean.version = AppInfoUtils.getInstance().getVersion(AddCardActivity.this);

                                // The second request is made from the UI thread with the token
                                // just received; its outcome goes to sendCodeCallback.
                                StoreApi.sendMessage(gson.toJson(codeBean), sendCodeCallback);
                            }
                        });
                    } else {
                        onResult3(code, desc);
                    }
                }

                @Override
                public void onResult3(String code, String desc) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setCodeButtonClickable(true);
                            hideLoading();
                            ToastUtils.showShort(getBaseContext(), desc);
                        }
                    });
                }
            });
        }
    }

    /**
     * 初始化银行卡选择器
     */
    private void initPicker() {
        // options1 indexes both the names given to the picker and bankList, since getBankNameList
        // keeps the list order.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                etAccoutNBank.setText(bankList.get(options1).getPickerViewText());
                selectedBankIndex = options1;
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the picker is dismissed; cancel only dismisses it, so the field and
                        // index stay unchanged.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).build();

        // 获取对话框父布局并设置到底部
        Dialog mDialog = optionsPicker.getDialog();
        // The picker's container is stretched to full width with no side margins and pinned to the
        // bottom, and its window slides in with the given animation.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 校验输入内容是否有效
     *
     * @param flag 验证码标志位
     */
    private boolean isInputValid(int flag) {
        // Silent check used for button styling. Bank, city and branch must be non-blank after
        // trimming, and the card number non-empty. With flag 0 the captcha must have 4 or 6
        // characters, so "12345" fails while "1234" and "123456" pass.
        if (StringUtils.isEmpty(etAccoutNBank.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNCity.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNName.getText().toString().trim())) {
            return false;
        }
        if (cardNumber.length() <= 0) {
            return false;
        }
        if (flag == 0) {
            if (StringUtils.isEmpty(captcha)) {
                return false;
            }
            if (captcha.length() != 4 && captcha.length() != 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验输入并显示提示（只在验证失败时显示toast）
     *
     * @param flag 验证码标志位
     */
    private boolean validateInputWithToast(int flag) {
        // Runs the same checks in the same order as isInputValid, toasting only the first one that
        // fails. Keep the two methods in step, or a visible confirm button could still be refused.
        if (StringUtils.isEmpty(etAccoutNBank.getText().toString().trim())) {
            ToastUtils.showShort(this, "请选择银行！");
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNCity.getText().toString().trim())) {
            ToastUtils.showShort(this, "请选择省市！");
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNName.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入支行名称！");
            return false;
        }
        if (cardNumber.length() <= 0) {
            ToastUtils.showShort(this, "请输入本人银行卡！");
            return false;
        }
        if (flag == 0) {
            if (StringUtils.isEmpty(captcha)) {
                ToastUtils.showShort(this, "请输入手机验证码！");
                return false;
            }
            if (captcha.length() != 4 && captcha.length() != 6) {
                ToastUtils.showShort(this, "手机验证码输入不正确！");
                return false;
            }
        }
        return true;
    }

    /**
     * 设置获取验证码按钮是否可点击
     *
     * @param isClickable 是否可点击
     */
    private void setCodeButtonClickable(boolean isClickable) {
        // Re-enabling cancels any running countdown so that a later tick cannot overwrite "重新获取".
        // Disabling only blocks clicks and leaves the label alone.
        if (isClickable) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            tvAccoutCode.setText("重新获取");
            btnAddaccountCode.setClickable(true);
        } else {
            btnAddaccountCode.setClickable(false);
        }
    }

    /**
     * Builds the picker labels from cardName in bankList order.
     */
    private List<String> getBankNameList() {
        List<String> list = new ArrayList<>();
        for (AddBankNameBean bank : bankList) {
            list.add(bank.cardName);
        }
        return list;
    }

    /**
     * Countdown that drives the code button's label and click state; the activity holds one
     * instance in countDownTimer.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the full minute ends, the button becomes clickable again with the retry label.
            setCodeButtonClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-disables the button and shows whole seconds left by integer division,
            // for example 59400 ms becomes "59s".
            btnAddaccountCode.setClickable(false);
            tvAccoutCode.setText(millisUntilFinished / 1000 + "s");
            tvAccoutCode.setTextColor(ContextCompat.getColor(AddCardActivity.this, R.color.orange));
        }
    }

    private class BankListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            // Only a non-empty response replaces bankList and fills the picker. Parsing and name
            // building run on the callback thread; only hideLoading and setPicker are posted to
            // the UI thread.
            if (!TextUtils.isEmpty(data)) {
                bankList = JsonUtils.parseList(data, AddBankNameBean.class);
                final List<String> bankNameList = getBankNameList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        optionsPicker.setPicker(bankNameList);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(AddCardActivity.this, desc);
                }
            });
        }
    }

    private class SendCodeCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(AddCardActivity.this, "验证码发送成功");
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCodeButtonClickable(true);
                    hideLoading();
                    ToastUtils.showShort(AddCardActivity.this, desc);
                }
            });
        }
    }

    private class BindCardCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // Posts "cashiersuccess" on the bus before the success toast, the card
                    // management screen and finish.
                    EventBus.getDefault().post("cashiersuccess");
                    ToastUtils.showShort(AddCardActivity.this, "添加成功");
                    openActivity(BankCardManageActivity.class);
                    finish();
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(AddCardActivity.this, desc);
                }
            });
        }
    }

    private class AgreementCallback implements ResultCallback {
        private String title;

        public AgreementCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String code, String desc, final String data) {
            // The response must be a JSON array whose first object has a "content" string. That
            // string and the title stored at construction are passed to TitleBrowseActivity; a
            // null or empty response does nothing.
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        JsonParser jp = new JsonParser();
                        JsonArray jsonArray = jp.parse(data).getAsJsonArray();
                        JsonElement content = jsonArray.get(0).getAsJsonObject().get("content");
                        String strContent = content.getAsString();
                        TitleBrowseActivity.start(AddCardActivity.this, strContent, title);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Setting the city text fires that field's watcher, which updates city and the button states.
     */
    public class AddressSelectListener implements CitySelectDialog.OnCitySelectListener {
        /**
         * 省市区选择回调
         *
         * @param selectAddress 地址
         */
        @Override
        public void onCitySelected(String selectAddress) {
            etAccoutNCity.setText(selectAddress);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further ticks from changing the code button after the
        // page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN, the event and the focused view are passed to KeyboardUtils. The
        // event is still dispatched normally, so touches keep reaching their views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideKeyboardOnTouchOutside(event, v, this);
        }
        return super.dispatchTouchEvent(event);
    }
}
