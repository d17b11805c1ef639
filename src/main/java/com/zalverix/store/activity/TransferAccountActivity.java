/*
 * Lets the user move part of an available balance out by typing an amount and confirming with a
 * pay password. The balance arrives as the "money" extra. A TextWatcher normalises what is typed,
 * stores it in inputAmount and shows one of two buttons depending on whether the amount lies
 * within the balance. Either button runs checkAmount and, if it passes, opens the password dialog,
 * whose entered password triggers transferMoney. Server replies reach the nested ResultCallback
 * classes, which switch to the UI thread, hide the loader and show a dialog or toast.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.dialog.CashierResultDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.MoneyFormatter;

import app.utils.ToastUtils;
import app.http.ResultCallback;

import okhttp3.FormBody;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/*
 *  类描述：转账
 */
public class TransferAccountActivity extends MyBaseActivity {


    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.tv_dollar)
    TextView tvDollar;
    @BindView(R.id.et_cashier_bank_get)
    EditText etCashierBankGet;
    @BindView(R.id.tv_cashier_money)
    TextView tvCashierMoney;
    @BindView(R.id.tv_cashier_bank_get)
    TextView tvCashierBankGet;
    @BindView(R.id.rltZhiFuBao)
    RelativeLayout rltZhiFuBao;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btnconPay)
    Button btnconPay;
    /**
     * Created once in initData; its finishPwd callback is the only path here that sends a
     * transfer.
     */
    private com.lmj.mypwdinputlibrary.MyInputPwdUtil passwordDialog;  //密码弹窗

    /**
     * Available balance as a decimal string from the Intent. It is the upper bound for the typed
     * amount and is read with Double.parseDouble, so it must hold a plain number.
     */
    private String money = "";

    /**
     * Last text accepted by the amount watcher. It is empty when nothing is typed, and it is the
     * value posted as transferMoney.
     */
    private String inputAmount = "";

    private TransferCallback transferCallback = new TransferCallback();

    private PayResultCallback payCallback = new PayResultCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_activity_transfer_account;
    }

    @Override
    protected void initData() {
        money = getIntent().getStringExtra("money");
        tvCashierMoney.setText("可转出金额" + MoneyFormatter.formatWithCommas(money) + "元");
         initPasswordDialog();
        etCashierBankGet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. For "12.345" the point is at index 2
                // and three digits follow, so the text is cut at index 5, giving "12.34". The
                // setText call re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etCashierBankGet.setText(s);
                        etCashierBankGet.setSelection(s.length());
                    }
                    else
                    {
                        // With two or fewer decimals, a second point is removed by dropping the
                        // last character, so "1.2." becomes "1.2".
                        int pointSize =0;
                        for(int i=0;i<s.length();i++)
                        {
                            String str = s.toString().substring(i,i+1);
                            if (str.equals("."))
                            {
                              pointSize=pointSize+1;
                            }
                        }
                        if (pointSize > 1) {
                            s = s.toString().subSequence(0,
                                    s.length() - 1);
                            etCashierBankGet.setText(s);
                            etCashierBankGet.setSelection(s.length());
                        }
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a field holding
                // just a point. That point becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCashierBankGet.setText(s);
                    etCashierBankGet.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", and the
                // method returns before updating inputAmount; the re-entered setText call stores
                // "0" instead.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCashierBankGet.setText(s.subSequence(0, 1));
                        etCashierBankGet.setSelection(1);
                        return;
                    }
                }
                inputAmount = s.toString();
                // btnconPay shows only for an amount above zero and not above the balance;
                // otherwise btnPay shows. Both buttons take the same click path, so this changes
                // only which one is visible. With a balance of "50", typing "60" or "0." shows
                // btnPay.
                if ("".equals(inputAmount)) {
                    btnPay.setVisibility(View.VISIBLE);
                    btnconPay.setVisibility(View.GONE);
                } else {
                    if (Double.parseDouble(inputAmount) > Double.parseDouble(money)||Double.parseDouble(inputAmount)<=0) {
                        btnPay.setVisibility(View.VISIBLE);
                        btnconPay.setVisibility(View.GONE);
                    } else {
                        btnPay.setVisibility(View.GONE);
                        btnconPay.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }
    /**
     * 初始化弹窗
     */
    private void initPasswordDialog() {
        //这里是自定义的弹窗样式，可以自由定制也可以使用系统的样式，可以改下面的值自己试试
        passwordDialog = new com.lmj.mypwdinputlibrary.MyInputPwdUtil(this);
        passwordDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);

        // forgetPwd opens the set-password screen. finishPwd shows the loader and sends the
        // transfer with the entered password.
        passwordDialog.setListener(new com.lmj.mypwdinputlibrary.InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                passwordDialog.hide();
            }

            @Override
            public void forgetPwd() {
                startActivity(new Intent(TransferAccountActivity.this, SetPayPasswordActivity.class));
            }

            @Override
            public void finishPwd(String pwd) {
                showLoading2();
                transferMoney(pwd);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
    }

    /**
     * Posts the amount stored in inputAmount, not re-read from the field, together with the
     * password; the reply goes to payCallback.
     */
    private void transferMoney(String password) {
        FormBody frombody = new FormBody.Builder()
                .add("transferMoney", inputAmount)
                .add("payPassWord", password)
                .build();
        StoreApi.transferYfBaoMoney(frombody, payCallback);
    }

    /**
     * Posts an empty form; its reply goes to transferCallback.
     */
    private void checkWithdrawPassword() {
        FormBody frombody = new FormBody.Builder()
                .build();
        StoreApi.judgeWithdrawPassword(frombody, transferCallback);
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.tv_cashier_bank_get, R.id.btnPay, R.id.btnconPay,R.id.rlttip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.tv_cashier_bank_get:
                // Fills the field with the whole balance, using two decimals and a '.' separator
                // whatever the device locale, so Double.parseDouble can read it back; 1234.5
                // becomes "1234.50". The setText call runs the watcher, which updates inputAmount
                // and the buttons.
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                etCashierBankGet.setText(df.format(Double.parseDouble(money)));
                break;
            case R.id.btnPay:

                if (checkAmount()) {
                    passwordDialog.show();
                }
                break;
            case R.id.btnconPay:

                if (checkAmount()) {
                    passwordDialog.show();
                }
                break;
            case R.id.rlttip:
                // Asks for help content of type "8". ExplanationCallback opens the first returned
                // entry under the title 转出说明.
                FormBody params = new FormBody.Builder()
                        .add("type", "8")
                        .build();
                StoreApi.fetchHelpForm(params, new ExplanationCallback("转出说明"));

                break;
        }
    }

    /**
     * Checks in order and toasts the first failure: empty or zero, above the balance, above 10000.
     * With a balance of 20000, an amount of 15000 passes the balance check but fails the 10000
     * limit.
     */
    private boolean checkAmount() {
        if ("".equals(inputAmount) || Double.parseDouble(inputAmount) == 0) {
            ToastUtils.showShort(TransferAccountActivity.this, "请输入转账金额！");
            return false;
        } else if (Double.parseDouble(inputAmount) > Double.parseDouble(money)) {
            ToastUtils.showShort(TransferAccountActivity.this, "转出金额不能大于可兑现金额！");
            return false;
        } else if (Double.parseDouble(inputAmount) > 10000) {
            ToastUtils.showShort(TransferAccountActivity.this, "转出金额不能超过1万元！");
            return false;
        }
        return true;
    }
    /**
     * Closes the screen when an EventBus String event equals "paysuccess".
     */
    @Subscribe
    public void onEvent(String arr) {
        if ("paysuccess".equals(arr)) {
            finish();
        }
    }

    /**
     * Handles the reply to checkWithdrawPassword. Both paths hide the loader on the UI thread, and
     * onResult3 also toasts the server message.
     */
    private class TransferCallback implements ResultCallback {

        @Override
        public void onResult2(String status, String msg, String data) {
            TransferAccountActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    if ("true".equals(data)) {

                    } else {

                    }
                }
            });
        }

        @Override
        public void onResult3(String status, String msg) {
            TransferAccountActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(TransferAccountActivity.this, msg);
                }
            });
        }

    }

    /**
     * Handles the transfer reply. Both paths run on the UI thread and hide the loader and the
     * password dialog before showing anything else.
     */
    private class PayResultCallback implements ResultCallback {

        @Override
        public void onResult2(String status, String msg, String data) {
            TransferAccountActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    passwordDialog.hide();
                    // onResult2 shows the success dialog over this activity.
                    CashierResultDialog cashierResultDialog = new CashierResultDialog(TransferAccountActivity.this, R.style.Dialog, "转账成功");
                    cashierResultDialog.showInActivity(TransferAccountActivity.this);
                }
            });
        }

        @Override
        public void onResult3(String status, final String msg) {
            TransferAccountActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    passwordDialog.hide();
                    // Status "3401" gets a dialog offering to open the set-password screen; any
                    // other status only toasts the message.
                    if ("3401".equals(status)) {
                        new PublicDialog.Builder(TransferAccountActivity.this, PublicDialog.STYLE_TITLE_ONE).setTitle("您还没有支付密码，是否去设置支付密码")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent ppasswordIntent = new Intent(
                                                TransferAccountActivity.this, SetPayPasswordActivity.class);
                                        startActivity(ppasswordIntent);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();

                    }  else
                    {
                        ToastUtils.showShort(TransferAccountActivity.this, msg);
                    }

                }
            });
        }

    }
    /**
     * 转出说明回调：取第一条内容用H5页面打开
     */
    private class ExplanationCallback implements ResultCallback {
        private String title;

        public ExplanationCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult2(String status, String msg, final String data) {
            // Missing or empty data returns without opening a page or touching the loader.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    // data must be a JSON array with at least one object. The first object's
                    // "content" string is passed to TitleBrowseActivity as the url to load.
                    JsonArray array = parser.parse(data).getAsJsonArray();
                    String strContent = array.get(0).getAsJsonObject().get("content").getAsString();
                    TitleBrowseActivity.start(TransferAccountActivity.this, strContent, title);
                }
            });
        }

        @Override
        public void onResult3(String status, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // The failure path toasts the server message.
                    ToastUtils.showShort(getBaseContext(), msg);
                }
            });
        }
    }

}
