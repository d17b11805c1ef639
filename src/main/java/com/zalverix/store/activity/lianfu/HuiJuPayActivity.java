/*
 * Collects bank card details for paying one order, sends an SMS verification request, then submits
 * the payment and closes on success. initData reads the order extras, builds the three pickers and
 * asks StoreApi for the supported bank list, which later fills the bank picker. A text watcher on
 * each input copies its text into a String field and recomputes readiness, which colours the SMS
 * link and the submit button. The user picks a bank, then an account type from that bank's own
 * types, then fills the fields, requests a code and submits. bankIndex and accountTypeIndex are
 * shared by the pickers and by both request builders, which read bankCardCode from supportBanks at
 * those indices.
 */
package com.zalverix.store.activity.lianfu;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.SupportBankBean;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.PhoneUtils;
import com.zalverix.store.utils.SimpleTextWatcher;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.widget.LimitChineseEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class HuiJuPayActivity extends MyBaseActivity {
    /**
     * Order id from the "orderPayId" extra, sent as q1_OrderNo in both the SMS request and the
     * payment submit.
     */
    private String orderPayId;
    /**
     * Read from the "type" extra and sent under the "type" key in both requests.
     */
    private String bizType;
    /**
     * Read from the "payType" extra and sent only by submitPayment.
     */
    private String payType;
    private String yunFuValueType;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.et_accout_code)
    EditText etAccoutCode;
    @BindView(R.id.et_accout_cvn2)
    EditText etAccoutCvn2;
    @BindView(R.id.et_accout_id)
    EditText etAccoutId;
    @BindView(R.id.et_accout_name)
    LimitChineseEditText etAccoutName;
    @BindView(R.id.et_accout_num)
    EditText etAccoutNum;
    @BindView(R.id.et_accout_phonenumber)
    EditText etAccoutPhonenumber;
    @BindView(R.id.et_accout_type)
    TextView etAccoutType;
    @BindView(R.id.et_accout_username)
    TextView etAccoutUsername;
    @BindView(R.id.et_accout_yewu)
    TextView etAccoutYewu;
    @BindView(R.id.et_accout_youxiaoqi)
    EditText etAccoutYouxiaoqi;
    /**
     * Created fresh on each SMS request and null before the first one; onDestroy and
     * setSendCodeEnabled(true) cancel it.
     */
    private SmsCountDownTimer smsTimer;
    @BindView(R.id.rl_accout_code)
    RelativeLayout rlAccoutCode;
    @BindView(R.id.rl_cvn2)
    RelativeLayout rlCvn2;
    @BindView(R.id.rl_youxiaoqi)
    RelativeLayout rlYouxiaoqi;
    private com.bigkoo.pickerview.view.OptionsPickerView bankPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView accountTypePicker;
    @BindView(R.id.tv_accout_code)
    TextView tvAccoutCode;
    /**
     * These fields mirror the inputs through the text watchers and start as "", so isFormValid
     * fails until the user fills them. The two request builders read from these fields, not from
     * the views.
     */
    private String bankName = "";
    private String accountType = "";
    private String businessType = "";
    private String cardNumber = "";
    private String cvn2Code = "";
    private String holderName = "";
    private String expiryDate = "";
    private String idNumber = "";
    private String reservedPhone = "";
    private String smsCode = "";
    private com.bigkoo.pickerview.view.OptionsPickerView businessTypePicker;
    /**
     * Both indices stay -1 until a picker selection sets them; the account type picker and both
     * request builders use them to index supportBanks.
     */
    private int bankIndex = -1;
    private int accountTypeIndex = -1;
    /**
     * Empty until BankListCallback replaces the whole list with the parsed server response.
     */
    private ArrayList<SupportBankBean> supportBanks = new ArrayList<>();

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_yinsheng;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huiju_pay_layout;
    }

    @Override
    protected void initData() {
        this.orderPayId = getIntent().getStringExtra("orderPayId");
        this.bizType = getIntent().getStringExtra("type");
        this.payType = getIntent().getStringExtra("payType");
        this.yunFuValueType = getIntent().getStringExtra("yunFuValueType");
        // The pickers are built before the bank list request, so bankPicker already exists when
        // BankListCallback calls setPicker on it.
        initAccountTypePicker();
        initBusinessTypePicker();
        initBankPicker();
        // The bank list request sends an empty form body, with no parameters.
        okhttp3.FormBody formBody = new okhttp3.FormBody.Builder().build();
        StoreApi.fetchAllHjBank(formBody, new BankListCallback());
        etAccoutUsername.addTextChangedListener(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the account type text fires the account type watcher, which empties
                // accountType and hides the credit-card rows, so a type chosen under one bank is
                // not kept for another.
                if (bankName != s.toString()) {
                    etAccoutType.setText("");
                }
                bankName = s.toString();
                updateSubmitState();
            }
        });
        etAccoutType.addTextChangedListener(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountType = s.toString();
                // When the type is not the credit-card string, the CVN2 and expiry rows are hidden
                // and their mirrors blanked, so isFormValid skips them and both payloads send "".
                // The EditTexts keep their text, so choosing credit card again reloads it from the
                // views.
                if (!"信用卡".equals(accountType)) {
                    rlCvn2.setVisibility(View.GONE);
                    rlYouxiaoqi.setVisibility(View.GONE);
                    cvn2Code = "";
                    expiryDate = "";
                } else {
                    rlCvn2.setVisibility(View.VISIBLE);
                    rlYouxiaoqi.setVisibility(View.VISIBLE);
                    cvn2Code = etAccoutCvn2.getText().toString();
                    expiryDate = etAccoutYouxiaoqi.getText().toString();
                }
                updateSubmitState();
            }
        });
        etAccoutYewu.addTextChangedListener(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                businessType = s.toString();
                updateSubmitState();
            }
        });
        etAccoutNum.addTextChangedListener(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber = s.toString();
                updateSubmitState();
            }
        });
        // Each remaining watcher copies its field into the matching mirror and refreshes both
        // readiness indicators.
        etAccoutCvn2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvn2Code = s.toString();
                updateSubmitState();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutYouxiaoqi.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expiryDate = s.toString();
                updateSubmitState();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutId.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idNumber = s.toString();
                updateSubmitState();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutPhonenumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reservedPhone = s.toString();
                updateSubmitState();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsCode = s.toString();
                // The SMS code only counts in the type-0 check, so this watcher updates just the
                // submit button and leaves the SMS link colour alone.
                if (isFormValid(0)) {
                    btnSubmit.setBackgroundResource(R.drawable.cashier_botton);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shap_cccccc_8rd_solid);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holderName = s.toString();
                updateSubmitState();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Uses two readiness levels: type 1, without the SMS code, colours the send-code link, and
     * type 0, with the code, colours the submit button. The link is recoloured only while it shows
     * one of its two idle labels, so the countdown text such as "42s" keeps the orange that onTick
     * sets.
     */
    private void updateSubmitState() {
        if (isFormValid(1)) {
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(HuiJuPayActivity.this, R.color.orange));
            }
        } else if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
            tvAccoutCode.setTextColor(ContextCompat.getColor(HuiJuPayActivity.this, R.color.color_bbbbbb));
        }
        if (isFormValid(0)) {
            btnSubmit.setBackgroundResource(R.drawable.cashier_botton);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.shap_cccccc_8rd_solid);
        }
    }

    /**
     * Checks the mirrored fields in a fixed order and returns false at the first failure. CVN2 and
     * expiry are required only for the credit-card type, and the holder name needs at least two
     * characters, so "A" fails. Type 0 also requires an SMS code of exactly 4 or 6 characters, so
     * "12345" fails. businessType is not checked.
     */
    private boolean isFormValid(int type) {

        if (StringUtils.isEmpty(this.bankName)) {
            return false;
        }
        if (StringUtils.isEmpty(this.accountType)) {
            return false;
        }
        if (StringUtils.isEmpty(this.cardNumber)) {
            return false;
        }
        if ("信用卡".equals(this.accountType) && StringUtils.isEmpty(this.cvn2Code)) {
            return false;
        }
        if (StringUtils.isEmpty(this.holderName) || this.holderName.length() < 2) {
            return false;
        }
        if ("信用卡".equals(this.accountType) && StringUtils.isEmpty(this.expiryDate)) {
            return false;
        }
        if (StringUtils.isEmpty(this.idNumber)) {
            return false;
        }
        if (!PhoneUtils.isMobileNumber(this.reservedPhone)) {
            return false;
        }
        if (type == 0) {
            if (StringUtils.isEmpty(this.smsCode)) {
                return false;
            }
            if (!(this.smsCode.length() == 4 || this.smsCode.length() == 6)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This uses the same rules as isFormValid, but passes the message for the first failing field
     * to ToastUtils.showSingle. Type 1 is used before requesting the SMS code, and type 0 before submitting.
     */
    private boolean validateForm(int type) {
        if (StringUtils.isEmpty(this.bankName)) {
            app.utils.ToastUtils.showSingle(this, "请选择支付银行!");
            return false;
        }
        if (StringUtils.isEmpty(this.accountType)) {
            app.utils.ToastUtils.showSingle(this, "请选择银行卡类型!");
            return false;
        }
        if (StringUtils.isEmpty(this.cardNumber)) {
            app.utils.ToastUtils.showSingle(this, "请输入银行卡卡号!");
            return false;
        }
        if ("信用卡".equals(this.accountType) && StringUtils.isEmpty(this.cvn2Code)) {
            app.utils.ToastUtils.showSingle(this, "请输入卡背面末三位!");
            return false;
        }
        if (StringUtils.isEmpty(this.holderName) || this.holderName.length() < 2) {
            app.utils.ToastUtils.showSingle(this, "请输入持卡人姓名!");
            return false;
        }
        if ("信用卡".equals(this.accountType) && StringUtils.isEmpty(this.expiryDate)) {
            app.utils.ToastUtils.showSingle(this, "请输入有效期!");
            return false;
        }
        if (StringUtils.isEmpty(this.idNumber)) {
            app.utils.ToastUtils.showSingle(this, "请输入身份证号码!");
            return false;
        }
        if (!PhoneUtils.isMobileNumber(this.reservedPhone)) {
            app.utils.ToastUtils.showSingle(this, "请输入正确的银行卡预留手机号!");
            return false;
        }
        // An empty code and a code of the wrong length get different messages; a five-digit code
        // reaches the second branch.
        if (type == 0) {
            if (StringUtils.isEmpty(this.smsCode)) {
                app.utils.ToastUtils.showSingle(this, "请输入验证码！");
                return false;
            } else if (!(this.smsCode.length() == 4 || this.smsCode.length() == 6)) {
                app.utils.ToastUtils.showSingle(this, "手机验证码输入不正确！");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        butterknife.ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick calls from touching the views of a destroyed activity.
        if (this.smsTimer != null) {
            this.smsTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.et_accout_username, R.id.et_accout_type, R.id.et_accout_yewu, R.id.btnSubmit, R.id.rl_accout_code})
    public void onViewClicked(View view) {
        // All picker openings and both network actions start here; each network action runs only
        // after validateForm passes for its level.
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (validateForm(0)) {
                    submitPayment();
                }
                break;
            case R.id.et_accout_type:
                // Account types come from the chosen bank's entry in supportBanks, so the type
                // picker only opens once a bank name is set.
                if ("".equals(this.bankName)) {
                    app.utils.ToastUtils.showSingle(this, "请先选择支付银行！");
                    return;
                } else {
                    this.accountTypePicker.show();
                    return;
                }
            case R.id.et_accout_username:
                this.bankPicker.show();
                return;
            case R.id.et_accout_yewu:
                this.businessTypePicker.show();
                return;
            case R.id.rl_accout_code:
                if (validateForm(1)) {
                    // The timer starts before the request, so onTick disables the link at once and
                    // repeated taps cannot send several requests. Each tick shows whole seconds
                    // left by integer division, so 42900 ms shows "42s".
                    this.smsTimer = new SmsCountDownTimer(60000, 1000);
                    this.smsTimer.start();
                    requestSmsCode();
                    return;
                }
                return;
            case R.id.rl_aboutmine_back:
                finish();
                return;
            default:
                return;
        }
    }

    private void initBankPicker() {
        this.bankPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Stores the bank index, loads that bank's account types into the type picker, then
            // sets the bank text, which triggers the bank watcher and clears any earlier type.
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                bankIndex = options1;
                accountTypePicker.setPicker(supportBanks.get(options1).bankAccountTypes);
                bankName = supportBanks.get(options1).getPickerViewText();
                etAccoutUsername.setText(bankName);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            public void customLayout(View v) {
                // The custom layout's finish button calls returnData to pass the current wheel
                // selection to the select listener before dismissing. Cancel only dismisses, so
                // the previous selection is kept.
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        bankPicker.returnData();
                        bankPicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        bankPicker.dismiss();
                    }
                });
            }
        }).build();
        // getDialog returns non-null only when the picker runs in dialog mode; the container is
        // then made full width, anchored at the bottom, with the slide animation.
        Dialog mDialog = this.bankPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.bankPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private void initAccountTypePicker() {
        this.accountTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                accountTypeIndex = options1;
                // Reads the types of the bank stored in bankIndex; the same two indices later pick
                // the bankCardCode sent in both requests.
                accountType = supportBanks.get(bankIndex).bankAccountTypes.get(options1).getPickerViewText();
                etAccoutType.setText(accountType);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        accountTypePicker.returnData();
                        accountTypePicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        accountTypePicker.dismiss();
                    }
                });
            }
        }).build();
        Dialog mDialog = this.accountTypePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.accountTypePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private void initBusinessTypePicker() {
        // Two fixed business options; the chosen text goes into businessType and onto
        // etAccoutYewu.
        final ArrayList<String> yewuList = new ArrayList<>();
        yewuList.add("对私业务");
        yewuList.add("对公业务");
        this.businessTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                businessType = yewuList.get(options1);
                etAccoutYewu.setText(businessType);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        businessTypePicker.returnData();
                        businessTypePicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        businessTypePicker.dismiss();
                    }
                });
            }
        }).build();
        Dialog mDialog = this.businessTypePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.businessTypePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // Unlike the bank and type pickers, this one gets its items right away because the list is
        // local.
        this.businessTypePicker.setPicker(yewuList);
    }

    /**
     * With true, cancels any running countdown, colours the link by type-1 readiness, shows the
     * retry label and makes the link clickable. With false, only makes the link unclickable. The
     * retry label is one of the two idle labels that updateSubmitState recognises, so later edits
     * keep recolouring the link.
     */
    private void setSendCodeEnabled(boolean isClickable) {
        if (isClickable) {
            if (this.smsTimer != null) {
                this.smsTimer.cancel();
            }
            if (isFormValid(1)) {
                this.tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                this.tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
            }
            this.tvAccoutCode.setText("重新获取");
            this.rlAccoutCode.setClickable(true);
            return;
        }
        this.rlAccoutCode.setClickable(false);
    }

    /**
     * Counts down the resend delay. Each tick keeps the link unclickable and shows the seconds
     * left, and the finish re-enables it through setSendCodeEnabled. requestSmsCode also calls
     * onFinish directly when the request fails, which cancels the timer early.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            HuiJuPayActivity.this.setSendCodeEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            HuiJuPayActivity.this.rlAccoutCode.setClickable(false);
            HuiJuPayActivity.this.tvAccoutCode.setTextColor(ContextCompat.getColor(HuiJuPayActivity.this, R.color.orange));
            HuiJuPayActivity.this.tvAccoutCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

    // Turns a four-character MMYY expiry into "20YY-MM"; anything else becomes "".
    private String formatExpiry(String expiry) {
        String afterTime = "";
        if (expiry != null && expiry.length() == 4) {
            // The last two characters become the year suffix and the first two the month, so
            // "1234" gives "2034-12".
            return "20" + expiry.substring(2, expiry.length()) + "-" + expiry.substring(0, 2);
        }
        return afterTime;
    }

    private void requestSmsCode() {
        // Builds the JSON payload from the mirrored fields and sends it with
        // StoreApi.sendHjPayMessage. The code field is sent empty because no code exists yet.
        // cardType is the number 1 for the debit-card string and 2 for any other type.
        showLoading2();
        JSONObject object = new JSONObject();
        try {
            object.put("t2_SmsCode", "");
            object.put("cardType", this.accountType.equals("借记卡") ? 1 : 2);
            object.put("s4_PayerBankCardNo", this.cardNumber);
            object.put("s7_BankMobile", this.reservedPhone);
            object.put("s1_PayerName", this.holderName);
            object.put("s6_CVV2", this.cvn2Code);
            object.put("s5_BankCardExpire", formatExpiry(this.expiryDate));
            object.put("q1_OrderNo", this.orderPayId);
            object.put("s3_PayerCardNo", this.idNumber);
            object.put("pyerIdTp", "01");
            // Uses bankIndex and accountTypeIndex from the two pickers; the type picker only opens
            // after a bank is chosen, which sets bankIndex first.
            object.put("bankCardCode", this.supportBanks.get(this.bankIndex).bankAccountTypes.get(this.accountTypeIndex).bankAccountCode);
            object.put("type", this.bizType);
            object.put("yunFuValueType", this.yunFuValueType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StoreApi.sendHjPayMessage(object.toString(), new app.http.ResultCallback() {
            public void onResult2(String code, final String desc, final String data) {
                // The callbacks hop to the UI thread before touching views. On success the
                // countdown keeps running and the server message is shown.
                HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading2();
                        app.utils.ToastUtils.showSingle(HuiJuPayActivity.this, desc);
                    }
                });
            }

            public void onResult3(String code, final String desc) {
                HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading2();
                        // On failure the countdown ends at once, so the user can request a new
                        // code without waiting out the 60 seconds.
                        smsTimer.onFinish();
                        app.utils.ToastUtils.showSingle(HuiJuPayActivity.this, desc);
                    }
                });
            }
        });
    }

    private void submitPayment() {
        // Sends the same card fields as requestSmsCode, plus the entered SMS code and payType and
        // without pyerIdTp. Here cardType is the string "1" or "2" instead of a number.
        showLoading2();
        JSONObject object = new JSONObject();
        try {
            object.put("s4_PayerBankCardNo", this.cardNumber);
            object.put("cardType", this.accountType.equals("借记卡") ? "1" : "2");
            object.put("t2_SmsCode", this.smsCode);
            object.put("type", this.bizType);
            object.put("s7_BankMobile", this.reservedPhone);
            object.put("s1_PayerName", this.holderName);
            object.put("s6_CVV2", this.cvn2Code);
            object.put("s5_BankCardExpire", formatExpiry(this.expiryDate));
            object.put("q1_OrderNo", this.orderPayId);
            object.put("s3_PayerCardNo", this.idNumber);
            object.put("yunFuValueType", this.yunFuValueType);
            object.put("bankCardCode", this.supportBanks.get(this.bankIndex).bankAccountTypes.get(this.accountTypeIndex).bankAccountCode);
            object.put("payType", this.payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StoreApi.submitHjPayOrder(object.toString(), new app.http.ResultCallback() {
            public void onResult2(String code, final String desc, String data) {
                HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading2();
                        // On success posts the string "ZSPAYOK" on the default EventBus so
                        // subscribers can react, then closes the form and shows the server
                        // message.
                        EventBus.getDefault().post("ZSPAYOK");
                        HuiJuPayActivity.this.finish();
                        app.utils.ToastUtils.showSingle(HuiJuPayActivity.this, desc);
                    }
                });
            }

            public void onResult3(String code, final String desc) {
                HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // On failure only the message is shown and the form stays filled, so the
                        // user can correct it and submit again.
                        hideLoading2();
                        app.utils.ToastUtils.showSingle(HuiJuPayActivity.this, desc);
                    }
                });
            }
        });
    }

    /**
     * Handles the supported-bank list response from initData on the UI thread.
     */
    private class BankListCallback implements app.http.ResultCallback {
        private BankListCallback() {
        }

        public void onResult2(String code, String desc, final String data) {
            // A null or empty payload is ignored, which leaves supportBanks empty and the bank
            // picker without items.
            if (data != null && !"".equals(data)) {
                HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading2();
                        // Parses the JSON array into SupportBankBean items, replaces the list and
                        // hands it to the bank picker. Its picker text and bankAccountTypes drive
                        // the later selections.
                        supportBanks = JsonUtils.jsonToList(data, SupportBankBean.class);
                        bankPicker.setPicker(supportBanks);
                    }
                });
            }
        }

        /**
         * On failure the server's message is shown and the bank list stays as it was.
         */
        public void onResult3(String code, final String desc) {
            HuiJuPayActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    hideLoading2();
                    app.utils.ToastUtils.showSingle(HuiJuPayActivity.this, desc);
                }
            });
        }
    }
}
