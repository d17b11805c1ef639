/*
 * Screen for sending an amount to another account, entered by account number. initData wires the
 * watchers and asks the server for the transfer config: min, max, balance, service rate and tip
 * text. Once an account field reaches 11 characters, AccountTextWatcher looks up the recipient.
 * MoneyTextWatcher turns each amount edit into a fee and a total held in money, but only after the
 * config has arrived. The enter button checks transferInfo, transferConfig and money, then hands
 * them to TransferDetailActivity.
 */
package com.zalverix.store.activity.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.TransferConfigBean;
import com.zalverix.store.bean.TransferInfoBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PhoneMaskUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.text.NumberFormat;

import org.greenrobot.eventbus.Subscribe;

/**
 * 转账立即互转
 */
@SuppressLint("WrongConstant")
@Route(path = "/mine/mutualTransfer")
public class TransferActivity extends MyBaseActivity {
    /**
     * Recipient from the last successful lookup whose account still matches the field; set back to
     * null whenever the account text drops below 11 characters or is reset.
     */
    private TransferInfoBean transferInfo;
    /**
     * Null until the config request succeeds, so the enter button and the fee calculation do
     * nothing useful before then.
     */
    private TransferConfigBean transferConfig;

    @BindView(R.id.ivAccount)
    ImageView ivAccount;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvWeihuFei)
    TextView tvWeihuFei;
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvKouKuanJine)
    TextView tvKouKuanJine;
    @BindView(R.id.lltInfo)
    LinearLayout lltInfo;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    /**
     * Total to be deducted, amount plus service fee, as set by MoneyTextWatcher; 0 means no valid
     * amount has been computed.
     */
    private double money = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.actionbar_activity_zhuanzhang;
    }

    @Override
    protected void initData() {
        // Both listeners only move the blinking cursor; they return false, so the EditText still
        // handles focus and the keyboard itself.
        etMoney.setOnTouchListener(new MoneyTouchListener());
        etAccount.setOnTouchListener(new AccountTouchListener());

        // Cursors start hidden and are shown only when a field is touched, with showAccountCursor
        // and showMoneyCursor each hiding the other field's cursor.
        etAccount.setCursorVisible(false);
        etMoney.setCursorVisible(false);

        etAccount.addTextChangedListener(new AccountTextWatcher());
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the account field with fewer than 11 characters, the user is warned;
                // transferInfo has already been cleared by the text watcher.
                if (!hasFocus) {
                    if (etAccount.length() < 11)
                        ToastUtils.showShort(getBaseContext(), "您输入的账号有误，请重新输入");
                }
            }
        });

        etMoney.addTextChangedListener(new MoneyTextWatcher());

        // Until this reply arrives, typed amounts produce no fee or total, because
        // MoneyTextWatcher needs transferConfig.
        requestTransferConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, with the base class's checkRealName.
        checkRealName(getString(R.string.text_consumer_exchange_real_name), "2", null);
    }

    @Subscribe
    public void complete(String text) {
        // Ends this screen when the "refreshfinancialmanager" event string is posted; every other
        // string is ignored.
        if (text.equals("refreshfinancialmanager")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnEnter, R.id.btnReset, R.id.btnAccountCancel, R.id.rl_aboutmine_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEnter:
                // Checks run in order and the first failing one wins: missing recipient or config,
                // no computed total, not a multiple of 100, below min, above max, then balance.
                if (transferConfig == null || transferInfo == null) {
                    ToastUtils.showShort(getBaseContext(), "请输入收款人账号");
                } else if (money == 0) {
                    // money is 0 with text present when the input has only 1 or 2 characters,
                    // because the watcher computes a total only from 3 characters up.
                    if (etMoney.getText().toString().length() > 0) {
                        ToastUtils.showShort(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                    } else {
                        ToastUtils.showShort(getBaseContext(), "请输入互转数量");
                    }
                } else if (Double.valueOf(etMoney.getText().toString()) % 100 != 0) {
                    // Clearing the field leaves MoneyTextWatcher doing nothing for empty text, so
                    // the labels and money are reset by hand here.
                    etMoney.setText("");
                    tvWeihuFei.setText("- 0.00");
                    tvJiFen.setText("+ 0.00");
                    money = 0;
                    tvKouKuanJine.setText("(实际数量：0.00)");
                    ToastUtils.showShort(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                } else if (money < transferConfig.min) {
                    etMoney.setText("");
                    tvWeihuFei.setText("- 0.00");
                    tvJiFen.setText("+ 0.00");
                    money = 0;
                    tvKouKuanJine.setText("(实际数量：0.00)");
                    ToastUtils.showShort(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                } else if (money > transferConfig.max) {
                    ToastUtils.showShort(getBaseContext(), "您已经超过当日互转最高数量" + Integer.toString(transferConfig.max) + "元");
                } else if (!(Double.valueOf(transferConfig.yfb) >= money)) {
                    ToastUtils.showShort(getBaseContext(), "对不起，您当前的现金券余额不足");
                } else {
                    Intent intent = new Intent(getBaseContext(), TransferDetailActivity.class);
                    intent.putExtra("data1", transferInfo);
                    intent.putExtra("data2", transferConfig);
                    // substring(1) drops only the leading sign, so "- 10.00" becomes " 10.00" with
                    // its space still in front.
                    intent.putExtra("datatemp1", tvJiFen.getText().toString().substring(1, tvJiFen.getText().toString().length()));
                    intent.putExtra("datatemp2", tvWeihuFei.getText().toString().substring(1, tvWeihuFei.getText().toString().length()));
                    intent.putExtra("datatemp3", etMoney.getText().toString());
                    intent.putExtra("money", money);
                    startActivity(intent);
                }
                break;
            case R.id.btnReset:
                lltInfo.setVisibility(View.GONE); //当lltInfo展示出来时，隐藏展示。
                transferInfo = null;
                // Clearing the account text fires AccountTextWatcher, which nulls transferInfo and
                // hides lltInfo as well.
                etAccount.setText("");
                etMoney.setText("");
                tvKouKuanJine.setText("(实际数量：0.00)");
                tvWeihuFei.setText("- 0.00");
                tvJiFen.setText("+ 0.00");
                money = 0;
                break;
            case R.id.btnAccountCancel:
                // Unlike reset, this keeps the amount, labels and money, and clears only the
                // recipient.
                transferInfo = null;
                lltInfo.setVisibility(View.GONE); //当lltInfo展示出来时，隐藏展示。
                etAccount.setText("");
                break;
            case R.id.rl_aboutmine_back:
                finish();
                break;
        }
    }

    // 获取互转配置信息
    private void requestTransferConfig() {
        FormBody requestParams = new FormBody.Builder()
                .build();
        StoreApi.fetchYunFuBaoConfig(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String msgCode, String msgInfo, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replies come off the UI thread and may land after the screen closes, so
                        // views are touched only while the activity is alive.
                        if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                            transferConfig = gson.fromJson(data, TransferConfigBean.class);
                            // A max of 0 is treated as no daily limit by putting a very large
                            // ceiling in its place.
                            if (transferConfig.max == 0)
                                transferConfig.max = 1000000000;
                            tvTips.setText(transferConfig.documents);
                            tvYunFuBao.setText("现金券：" + transferConfig.yfb);
                        }
                    }
                });
            }

            @Override
            public void onResult3(String msgCode, final String msgInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                            ToastUtils.showShort(getBaseContext(), msgInfo);
                        }
                    }
                });
            }
        });
    }

    // 查询互转账号信息
    private void queryAccountInfo(final String account) {
        // The account text is sent as the phone form field.
        FormBody requestParams = new FormBody.Builder()
                .add("phone", account)
                .build();
        StoreApi.fetchYunFuBaoUserInfo(requestParams, new ResultCallback() {
            @Override
            public void onResult2(String msgCode, String msgInfo, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply is applied only if the field still holds the account it was sent
                        // for, so a slower, older lookup cannot overwrite a newer one.
                        if (getBaseContext() != null && !isFinishing() && !isDestroyed()
                                && account.equals(etAccount.getText().toString())) {
                            lltInfo.setVisibility(View.VISIBLE);
                            transferInfo = gson.fromJson(data, TransferInfoBean.class);
                            if (transferInfo.img != null && !transferInfo.img.isEmpty())
                                ImageUtils2.displayRoundedImage(transferInfo.img, 10, 15, R.drawable.blank, ivAccount);
                            tvLevel.setText(transferInfo.levelName);
                            if (transferInfo.nickName != null && transferInfo.nickName.isEmpty()) {
                                tvAccountName.setText("");
                            } else {
                                tvAccountName.setText(transferInfo.nickName);
                            }
                            if (transferInfo.phone == null || transferInfo.phone.isEmpty()) {
                                tvAccountId.setText("");
                            } else {
                                tvAccountId.setText("ID: " + PhoneMaskUtils.mask(transferInfo.phone));
                            }
                            // Only levels 1 to 6 have icons; any other level leaves the previous
                            // background in place.
                            switch (transferInfo.level) {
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
                    }
                });
            }

            @Override
            public void onResult3(String msgCode, final String msgInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the recipient panel even when the activity is finishing; only the
                        // toast waits for the liveness check.
                        lltInfo.setVisibility(View.GONE);
                        if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                            ToastUtils.showShort(getBaseContext(), msgInfo);
                        }
                    }
                });
            }
        });
    }

    // 触摸账号输入框时 光标闪烁的处理
    private class AccountTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showAccountCursor();
            return false;
        }
    }

    // 账号输入框文字变化
    private class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 11) { // 账号首位不是1时清空输入
                // Only a first character other than "1" is rejected. Clearing the text fires this
                // watcher again with length 0, which only clears the recipient.
                transferInfo = null;
                lltInfo.setVisibility(View.GONE);
                // Clearing the text here calls this watcher again with length 0, and the cursor is
                // hidden until the next touch.
                if (s.length() == 1 && !s.toString().equals("1")) {
                    etAccount.setText("");
                    hideAccountCursor();
                }
            } else { // 输够11个字符，就显示收款人姓名。
                // Every edit that leaves 11 or more characters sends a new lookup, and a reply
                // overwrites transferInfo only if the field still holds that account.
                queryAccountInfo(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // 触摸转账金额输入框时 光标闪烁的处理
    private class MoneyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            showMoneyCursor();
            return false;
        }
    }

    // 金额输入框文字变化
    private class MoneyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Does nothing without the config or with empty text, which is why every caller that
            // clears the field also resets the labels.
            if (transferConfig != null && etMoney.getText().length() != 0) {
                // Amounts of 5 or more characters get smaller fee and points labels, 10 instead of
                // 14.
                if (etMoney.getText().toString().length() < 5) {
                    tvWeihuFei.setTextSize(14);
                    tvJiFen.setTextSize(14);
                } else {
                    tvWeihuFei.setTextSize(10);
                    tvJiFen.setTextSize(10);
                }
                // With fewer than 3 characters, everything is zeroed, so amounts under 100 never
                // produce a total.
                if (etMoney.getText().toString().length() >= 3) {
                    // Dividing by 100 and multiplying back gives the typed value again, e.g.
                    // "1000" at rate 0.01 gives a fee of 10 and a total of 1010.
                    double newmon = Double.valueOf(etMoney.getText().toString()) / 100;
                    double services = newmon * 100 * transferConfig.serviceRate;
                    // Uses the default locale's format with at least two decimals; tvJiFen is left
                    // as it was in this branch.
                    NumberFormat nbf = NumberFormat.getInstance();
                    nbf.setMinimumFractionDigits(2);
                    tvWeihuFei.setText("- " + nbf.format(services));
                    tvKouKuanJine.setText("(实际数量：" + nbf.format(newmon * 100 + services) + ")");
                    money = newmon * 100 + services;
                } else {
                    tvWeihuFei.setText("- 0.00");
                    tvJiFen.setText("+ 0.00");
                    money = 0;
                    tvKouKuanJine.setText("(实际数量：0.00)");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Moving the selection to the end puts the cursor after the last character rather than where
     * the user tapped.
     */
    private void showAccountCursor() {
        etAccount.setCursorVisible(true);
        etAccount.setSelection(etAccount.getText().toString().length());
        etMoney.setCursorVisible(false);
    }

    private void hideAccountCursor() {
        etAccount.setCursorVisible(false);
    }

    /**
     * Mirrors showAccountCursor, so only one of the two fields shows a cursor at a time.
     */
    private void showMoneyCursor() {
        etAccount.setCursorVisible(false);
        etMoney.setCursorVisible(true);
        etMoney.setSelection(etMoney.getText().toString().length());
    }

}
