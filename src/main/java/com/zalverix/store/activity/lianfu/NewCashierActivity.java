/*
 * Runs a third-party checkout screen for one order. It reads the order id, amount and deductible
 * value from the launching intent, asks the presenter for pay channels, user info and balance, and
 * shows the channel list it gets back. The user can turn on a deduction paid from the account's
 * integral balance; this needs a pay password checked through StoreApi before the lower amount is
 * shown. Tapping pay sends the order, pay mode, device IP and chosen channel id to the presenter,
 * and the params it returns start UnionPay, WeChat or Alipay through PayHelper. Completion arrives
 * as EventBus string events, which are checked with the server before CashierResultActivity opens.
 */
package com.zalverix.store.activity.lianfu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverix.store.R;
import com.zalverix.store.activity.CashierResultActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.MyOrderActivity;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.adapter.CashierAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.LFYanZhengBean;
import com.zalverix.store.bean.WXBean;
import com.zalverix.store.bean.YunFuqianBaoMoneyBean;
import com.zalverix.store.contract2.CashierContract;
import com.zalverix.store.dialog.PayPasswordDialog;
import com.zalverix.store.dialog.PaySelectDialog;
import com.zalverix.store.dialog.PayTipDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.libcommon.exit.ExitListener;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.presenter.PayPresenterImpl;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.PayHelper;
import com.zalverix.store.widget.widget.ClickUtils;

import app.http.ResultCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

@SuppressLint("WrongConstant")
public class NewCashierActivity extends MyBaseActivity implements CashierContract.CashierView {

    private static final String TAG = "NewCashierActivity";
    /**
     * Values compared against the "flag" intent extra (FLAG_CARD, FLAG_UPGRADE) and used as
     * pay-mode and deduction-type codes (FLAG_THREE and up).
     */
    public static final String FLAG_CARD = "1";
    public static final String FLAG_UPGRADE ="2";
    public static final String FLAG_THREE="3";
    public static final String FLAG_FOUR="4";
    public static final String FLAG_FIVE="5";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlvPayList)
    RecyclerView rlvPayList;
    @BindView(R.id.btnPay)
    LinearLayout btnPay;
    @BindView(R.id.btnPay1)
    Button btnPay1;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tv_lianfu_deduction)
    TextView tvDeduction;
    @BindView(R.id.ll_only_need_pay)
    LinearLayout mLlOnlyNeedPay;
    @BindView(R.id.ll_top_need_pay)
    LinearLayout mLlTopNeedPay;
    @BindView(R.id.ll_real_pay)
    LinearLayout mLlTopRealPay;
    @BindView(R.id.tv_only_need_pay)
    TextView mTvOnlyNeedPay;
    @BindView(R.id.tv_top_need_pay)
    TextView mTvTopNeedPay;
    @BindView(R.id.tv_top_real_pay)
    TextView mTvTopRealPay;
    @BindView(R.id.ll_consume_switch_pay)
    LinearLayout layoutCashableUnionPay;
    @BindView(R.id.cb_consume_switch)
    CheckedTextView mCbCosumeSwitch;
    @BindView(R.id.tv_consume_deduction)
    TextView mTvConsumeDeduction;
    @BindView(R.id.tv_bottom_lianfu_tip)
    TextView mTvBottomLianFuTip;
    /**
     * Channel row the user last tapped; its isChecked mirrors the adapter's check state.
     */
    private LFCashierBean selectedPayBean;
    private CashierAdapter payAdapter;
    private CashierContract.CashierPresenter presenter;
    private String orderId;
    private String activityId;
    private String money;
    /**
     * Deductible value from the "xiaoFeiValue" extra. initData overwrites this default, so it may
     * end up null, which refreshDeductionText and computeDeductionAmount treat as "no deduction".
     */
    private String consumeValue = "0";
    private String selectedPayId;
    private OrderUserInfo contactInfo;
    /**
     * Raw "flag" extra, set in initData and possibly null. exitPage and onBackPressed decide where
     * to go from it.
     */
    private String flagType = "0";
    private String payAmount;
    private String[] payChannels = {"ali_web", "wx", "qq_web"};
    /**
     * Sent to presenter.pay both at start and again after a password update event.
     */
    private String passType = "3";
    private LFUserInfoBean userInfo;
    private double yunFuqianMoney = 0;

    /**
     * Pay mode sent with queryOrder: "3" (FLAG_THREE) while the deduction is applied or before any
     * toggle, "2" after the user turns the deduction off.
     */
    private String payMode = "3";

    /**
     * Order type code derived in initData ("1" shop, "2" card, "3" upgrade, else empty). The
     * password dialogs pass it on as the pay type to submitPassword.
     */
    private String orderType = "";
    private String emptyText = "";
    /**
     * inputPassword holds the last password typed. confirmedPassword gets it only once the server
     * accepts it, so a later toggle skips the prompt.
     */
    private String inputPassword = "";
    private String confirmedPassword = "";

    /**
     * Current channel list. showCashiers replaces it, and click handling indexes it by adapter
     * position.
     */
    private List<LFCashierBean> payBeans = new ArrayList<>();
    private String pendingNote;
    private Double totalIntegralValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getToolbarTitle() {
        return "三方收银台";
    }

    @Override
    protected void initData() {
        // Reads the launching intent and starts the four presenter requests. Their results come
        // back through the CashierView callbacks below, in whatever order the presenter delivers
        // them.
        presenter = new PayPresenterImpl(this);
        String flag = getIntent().getStringExtra("flag");
        flagType = flag;
        orderId = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        consumeValue = getIntent().getStringExtra("xiaoFeiValue");
        activityId = getIntent().getStringExtra("activityId");
        // An empty or missing activityId defaults to "1" before being sent with confirmPay.
        if (TextUtils.isEmpty(activityId)) {
            activityId = "1";
        }
        contactInfo = (OrderUserInfo) getIntent().getSerializableExtra("contactInfo");
        // This local shadows the field: the local holds the name sent to confirmPay ("SHOP",
        // "CARD", "UPGRADE"), while this.orderType gets the numeric code. A flag other than "1" or
        // "2" leaves both empty.
        String orderType = "";

        if (flag == null || TextUtils.isEmpty(flag)) {
            orderType = "SHOP";
            this.orderType = "1";
        } else {
            if (flagType.equals(FLAG_CARD)) {
                orderType = "CARD";
                this.orderType = "2";
            } else if (flagType.equals(FLAG_UPGRADE)) {
                orderType = "UPGRADE";
                this.orderType = "3";
            }
        }

        presenter.confirmPay(orderType, orderId, activityId);
        presenter.loadUserInfo();
        presenter.loadBalance();
        presenter.pay(passType, orderId);
        setupBackButton();
        // The deduction rows stay hidden until applyLanFuDeduction shows them.
        mLlTopNeedPay.setVisibility(View.GONE);
        tvDeduction.setVisibility(View.GONE);


    }

    private void setupBackButton() {
        // Throttled binding keeps rapid taps on the back icon from calling exitPage more than once
        // in quick succession.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                exitPage();
            }
        }, findViewById(R.id.iv_back));
    }

    @Subscribe
    public void onPayFinishEvent(String str) {
        if (str.equals("KLTOK")) {
            finish();
        }else if(str.equals("dealcancel")) {
            // Cancels the order on the server. cancelOrder finishes the page whether the call
            // succeeds or fails.
            cancelOrder(orderId);
        }
    }

    @Subscribe
    public void updatePasswordEvent(String eventCode) {
        if ("updatePasswordSuccess".equals(eventCode)) {
            showLoading2();
            presenter.pay(passType, orderId);
        }
    }

  
    /**
     * Turns on the integral deduction if there is both a positive balance and a positive
     * deductible amount; otherwise it does nothing and the switch stays off. Parse failures on
     * cashableBalance are caught and only printed.
     */
    private void applyDeduction(final String payMode, String cashableBalance) {
        try {
            if (userInfo == null || TextUtils.isEmpty(cashableBalance)) {
                return;
            }
            if (Double.parseDouble(cashableBalance) > 0 && computeDeductionAmount(payMode) > 0) {
                // Once a password has been confirmed on this page, the deduction is applied at
                // once with no further prompt.
                if (!TextUtils.isEmpty(confirmedPassword)) {
                    applyLanFuDeduction(payMode);
                    return;
                }
           
                // passWord == 1 means a pay password is set. The remaining-time call then decides
                // which prompt to show: success gives the standard password dialog, code 1012 a
                // password dialog with the server's message, and 1311 a countdown security dialog.
                if (userInfo.passWord == 1) {
                        showLoading2();
                        FormBody formParams = new FormBody.Builder()
                                .build();
                        StoreApi.fetchUnionPayTimeRemaining(formParams, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String message, String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading2();
                                        showVirtualAssetPasswordDialog();
                                    }
                                });
                            }

                            @Override
                            public void onResult3(final String code, final String message) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading2();
                                        if ("1012".equals(code)) {
                                            showPasswordDialog(message);
                                        } else if ("1311".equals(code)) {
                                            showSecurityVerifyDialog(message);
                                        } else {
                                            showToast(message);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Any other passWord value leads to the dialog that offers to open
                        // SetPayPasswordActivity.
                        showPasswordNotSetDialog();
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void showPasswordDialog(String message) {
        // Mode 1 dialog showing the server message. The typed password is kept in inputPassword so
        // applyLanFuDeduction can mark it confirmed after the server accepts it.
        PayPasswordDialog dia = new PayPasswordDialog(NewCashierActivity.this, R.style.Dialog, message, NewCashierActivity.this, 1);
        dia.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
            @Override
            public void onInputFinished(String password) {
                showLoading2();
                inputPassword = password;
                submitPassword(orderType, password);
                dia.dismiss();
            }
        });
        dia.showInActivity(NewCashierActivity.this);
    }
    
    private void showVirtualAssetPasswordDialog() {
        // Mode 0 dialog with a fixed prompt. It goes through the same submit path as
        // showPasswordDialog.
        PayPasswordDialog dia = new PayPasswordDialog(NewCashierActivity.this, R.style.Dialog,
                "使用虚拟资产，请输入星购支付密码，验证通过后，使用补贴券无需再验证。", NewCashierActivity.this, 0);
        dia.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
            @Override
            public void onInputFinished(String password) {
                showLoading2();
                inputPassword = password;
                submitPassword(orderType, password);
                dia.dismiss();
            }
        });
        dia.showInActivity(NewCashierActivity.this);
    }
    
    private void showSecurityVerifyDialog(String message) {
        // For code 1311 the message is a JSON body, parsed into LFYanZhengBean; its str is shown
        // and its expire drives the dialog's countdown.
        LFYanZhengBean bean = gson.fromJson(message, LFYanZhengBean.class);
        new PayTipDialog.Builder(this, PayTipDialog.STYLE_COUNTDOWN)
                .setTitle("安全验证")
                .setMessage(bean.str)
                .setPositiveButton(R.drawable.lf_bao_know, (dialog, which) -> dialog.dismiss())
                .setErrorListener((dialog, which) -> dialog.dismiss())
                .setCountdown(bean.expire)
                .create()
                .show();
    }
    
    private void showPasswordNotSetDialog() {
        new PayTipDialog.Builder(this, PayTipDialog.STYLE_NO_ERROR)
                .setTitle("支付密码设置")
                .setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                .setPositiveButton(R.drawable.password_not_set, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.drawable.password_go_set, (dialog, which) -> {
                    dialog.dismiss();
                    openActivity(SetPayPasswordActivity.class);
                })
                .setErrorListener((dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
    
    /**
     * Puts back the single "amount due" row and hides the original-price, deduction, real-pay and
     * bottom tip rows that applyLanFuDeduction showed.
     */
    private void showOnlyNeedPayLayout() {
        tvDeduction.setVisibility(View.GONE);
        mLlTopNeedPay.setVisibility(View.GONE);
        mLlTopRealPay.setVisibility(View.GONE);
        mLlOnlyNeedPay.setVisibility(View.VISIBLE);
        mTvBottomLianFuTip.setVisibility(View.GONE);
    }
    
    private void cancelDeduction() {
        // Reverts to the full amount and pay mode "2" so the next queryOrder is sent without the
        // deduction.
        payMode = "2";
        payAmount = money;
        tvPayPrice.setText(MoneyFormatter.formatWithCommas(payAmount) + "元");
    }

    @OnClick(R.id.ll_consume_switch_pay)
    public void changeIsUseCashableCoupons() {
        if (mCbCosumeSwitch.isChecked()) {
            mCbCosumeSwitch.setChecked(false);
            refreshDeductionText();
            showOnlyNeedPayLayout();
            cancelDeduction();
        } else {
            applyDeduction(FLAG_THREE,userInfo.totalIntegral);
        }
    }


    /**
     * 退出页面
     */
    private void exitPage() {
        postEvent("refreshShopCar");
        // A null flag (no "flag" extra) sends the user to MyOrderActivity with orderType 1. Flags
        // "1" and "2" just finish. Any other value, including an empty string, leaves the page
        // open after posting "refreshShopCar".
        if (flagType == null) {
            Intent intent = new Intent(getBaseContext(), MyOrderActivity.class);
            intent.putExtra("orderType", 1);
            startActivity(intent);
            finish();
        } else {
            if ("1".equals(flagType)) {
                finish();
            } else if ("2".equals(flagType)) {
                finish();
            }
        }
    }


    @OnClick(R.id.btnPay)
    public void pay() {
        // selectedPayId is set only when a channel row is tapped into the checked state, so
        // nothing is sent before a choice.
        if (selectedPayId != null) {
            submitPayment(selectedPayId);
        } else {
            showToast("请选择支付方式！");
        }


    }


    private void submitPayment(String tag){

        // payMode reflects the current deduction state ("3" or "2"), and tag is the chosen
        // channel's id.
        presenter.queryOrder(orderId, payMode, getWifiIpAddress(), tag);

    }


    // Device's Wi-Fi IPv4 address, sent along with the pay request
    private String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIpAddress(ipAddress);
        if (ipAddress == 0) {
            return PaySelectDialog.getInterfaceIp(ip);
        }
        return ip;
    }

    private String intToIpAddress(int i) {
        // The int holds the IPv4 bytes lowest first, so the low byte prints first: 0x0101A8C0
        // gives 192.168.1.1. The last term parses as (i >> 24) & 0xFF, and the mask removes the
        // sign extension of the arithmetic shift.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    @Subscribe
    public void onEvent(String str) {
        // WeChat success is not trusted as is: onWechatPaySuccess reloads the cashier data through
        // the presenter.
        if ("wxpayok".equals(str)) {
            onWechatPaySuccess();
        } else if ("wxpayfail".equals(str)) {
            onWechatPayFailed();
        } else if ("zfbpayok".equals(str)) {
            FormBody formParams = new FormBody.Builder()
                    .add("orderPayId", orderId)
                    .build();
            StoreApi.queryAliPayOrder(formParams, new ResultCallback() {
                @Override
                public void onResult2(String code, String message, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payok");
                            postEvent(new ExitListener());
                            goToResult();
                        }
                    });
                }

                @Override
                public void onResult3(String code, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payfail");
                            showToast(message);
                        }
                    });
                }
            });

        } else if ("unipayok".equals(str)) {
            FormBody formParams = new FormBody.Builder()
                    .add("orderPayId", orderId)
                    .build();
            StoreApi.queryUnionPayOrder(formParams, new ResultCallback() {

                @Override
                public void onResult2(String code, String message, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payok");
                            postEvent(new ExitListener());
                            goToResult();
                        }
                    });
                }

                @Override
                public void onResult3(String code, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payfail");
                            showToast(message);
                        }
                    });
                }
            });
        }
    }

    private void onWechatPaySuccess() {
        showLoading2();
        presenter.loadCashier(orderId);
    }

    private void onWechatPayFailed() {
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_MESSAGE_NO_CANCEL)
                .setMessage("亲，微信支付失败，请选择其他支付方式。")
                .setTitle("很遗憾")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create()
                .show();
    }

    private void goToResult() {
        // Sends the current payAmount, so the result page shows the deducted amount if the
        // deduction was applied.
        Intent intent = createIntent(CashierResultActivity.class);
        intent.putExtra("money", payAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("contactInfo", contactInfo);
        startActivity(intent);
        // Finishing here removes the cashier page from the back stack once the result page opens.
        finish();
    }

    @Override
    public void showCashiers(ArrayList<LFCashierBean> bean) {
        hideLoading2();
        payBeans = bean;
        // A new adapter is built on each call, so a second delivery replaces the list and its
        // click listener.
        payAdapter = new CashierAdapter(this);
        // Vertical scrolling of the list itself is turned off.
        rlvPayList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlvPayList.setAdapter(payAdapter);
        payAdapter.setPayChannels(payBeans);

        payAdapter.setOnItemClickListener(new CashierAdapter.OnPayChannelClickListener() {
            @Override
            public void onItemClick(boolean isChecked, int position, String payKEY, String payValue, String payName) {

                // Single choice: every row is unchecked first, then only the tapped row takes the
                // new state and the list is re-rendered.
                for (LFCashierBean data : payBeans) {
                    data.isChecked = false;
                }
                selectedPayBean = payBeans.get(position);
                selectedPayBean.isChecked = isChecked;
                payAdapter.setPayChannels(payBeans);
                if (isChecked) {
                    tvPayPrice.setText(MoneyFormatter.formatWithCommas(payAmount) + "元");
                    // btnPay (the real pay action) and btnPay1 swap visibility, so the pay action
                    // shows only while a channel is checked.
                    btnPay.setVisibility(View.VISIBLE);
                    btnPay1.setVisibility(View.GONE);
                    selectedPayId = payBeans.get(position).id;
                    tvPayWay.setText(payName + "支付");
                } else {
                    btnPay.setVisibility(View.GONE);
                    btnPay1.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void showPayFailure() {
       
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {
        String nowIntegral = bean.nowIntegral;
        // Double.valueOf throws on a null or non-numeric nowIntegral.
        totalIntegralValue = Double.valueOf(nowIntegral);
    }

    @Override
    public void showUserInfo(LFUserInfoBean bean) {
        hideLoading2();
        userInfo = bean;
        // Both the displayed amount and payAmount start as the full intent amount, with no
        // deduction.
        mTvOnlyNeedPay.setText(MoneyFormatter.formatWithCommas(money));
        payAmount = money;
        // The deduction row shows only when openUnionPay is 2. refreshDeductionText runs after
        // this so it can hide the row again when nothing can be deducted.
        layoutCashableUnionPay.setVisibility(userInfo.openUnionPay == 2 ? View.VISIBLE : View.GONE);
        refreshDeductionText();
    }

    @Override
    public void showBalance(YunFuqianBaoMoneyBean bean) {
        yunFuqianMoney = bean.money;
    }

    @Override
    public void showPayParams(LinkedTreeMap<String, Object> params) {
        hideLoading2();
        // The first non-null entry wins, checked in this order: unionPay tn, wechat params,
        // alipay_res string, then reward_app_res. The last one is treated as a completed payment
        // with no SDK step.
        if (params != null) {
            LinkedTreeMap<String, Object> weixinpay = (LinkedTreeMap<String, Object>) params.get("wechat");
            LinkedTreeMap<String, Object> unionpay = (LinkedTreeMap<String, Object>) params.get("unionPay");
            String ali = (String) params.get("alipay_res");
            Object payResult = params.get("reward_app_res");
            if (unionpay != null) {
                String tn = (String) unionpay.get("tn");
                PayHelper.payWithUnionPay(this, tn);
            } else if (weixinpay != null) {
                PayHelper.payWithWechat(activity, buildWxBean(weixinpay));
            } else if (ali != null) {
                showToast("正在启动支付宝支付！");
                PayHelper.payWithAlipay(ali, this);
            } else if (payResult != null) {
                postEvent("payok");
                postEvent(new ExitListener());
                goToResult();
            }



        }
    }

    @Override
    public void hidePayDialog() {
        // Same completion sequence as a confirmed third-party payment: notify, post the exit
        // event, open the result page.
        postEvent("payok");
        postEvent(new ExitListener());
        goToResult();
    }

    @Override
    public void showPaySuccess() {
        postEvent("payok");
    }

    private WXBean buildWxBean(LinkedTreeMap<String, Object> weixinpay) {
        // Gson parses JSON numbers in a LinkedTreeMap as Double, so the timestamp has to be cast
        // from double. Passing it through BigDecimal turns the exponent form back into digits:
        // 1234567890.0 prints as "1.23456789E9", and toPlainString gives "1234567890".
        double timestampDouble = (double) weixinpay.get("timestamp");
        String timestamp = new BigDecimal(timestampDouble + "").toPlainString();
        String pay_state = (String) weixinpay.get("pay_state");
        String partnerid = (String) weixinpay.get("partnerid");
        String noncestr = (String) weixinpay.get("noncestr");
        String appid = (String) weixinpay.get("appid");
        String prepayid = (String) weixinpay.get("prepayid");
        String sign = (String) weixinpay.get("sign");
        WXBean bean = new WXBean();
        bean.appid = appid;
        bean.noncestr = noncestr;
        bean.partnerid = partnerid;
        bean.pay_state = pay_state;
        bean.prepayid = prepayid;
        bean.sign = sign;
        bean.timestamp = timestamp;
        return bean;
    }


    private void cancelOrder(String orderPayId){
        FormBody formParams = new FormBody.Builder()
                .add("orderPayId",orderPayId)
                .build();
        // Both outcomes finish the page, so a failed cancel still leaves the page.
        StoreApi.cancelOrder(formParams, new ResultCallback() {


            @Override
            public void onResult2(String code, String message, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onResult3(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }
    
    /**
     * Result handler for submitPassword. It carries the pay type so that a successful password
     * check can go on to applyLanFuDeduction.
     */
    private class UserInfoCallback implements ResultCallback {
        private String payType;

        UserInfoCallback(String payType) {
            this.payType = payType;
        }

        @Override
        public void onResult2(String code, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info(TAG, "Update user info:" + data);
                    hideLoading2();

                    // Server accepted the password: the deduction is applied and the typed
                    // password becomes the confirmed one.
                    applyLanFuDeduction(payType);
                }
            });
        }

        @Override
        public void onResult3(final String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    if ("1012".equals(code) ) {
                        // Code 1012 prompts again and resubmits with the same pay type, so the
                        // user can retry until it passes or the dialog is closed.
                        final PayPasswordDialog dia = new PayPasswordDialog(NewCashierActivity.this, R.style.Dialog, message, NewCashierActivity.this, 1);
                        dia.setInputPwdListener(new PayPasswordDialog.OnInputFinishListener() {
                            @Override
                            public void onInputFinished(String password) {
                                showLoading2();
                                inputPassword = password;
                                submitPassword(payType, password);
                                dia.dismiss();
                            }
                        });
                        dia.showInActivity(NewCashierActivity.this);
                    } else if ("1311".equals(code)) {
                        // Code 1311 carries a JSON body with a message and countdown length, shown
                        // the same way as in showSecurityVerifyDialog.
                        LFYanZhengBean bean = gson.fromJson(message, LFYanZhengBean.class);
                        PayTipDialog dialog = new PayTipDialog.Builder(NewCashierActivity.this, PayTipDialog.STYLE_COUNTDOWN)
                                .setTitle("安全验证")
                                .setMessage(bean.str)
                                .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setErrorListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setCountdown(bean.expire)
                                .create();
                        dialog.show();
                    } else {
                        showToast(message);
                    }
                }
            });
        }
    }

    private void submitPassword(String payType, String iPassword) {
        // Sends the password with onOff "3" to updateUserUnionPay. UserInfoCallback turns the
        // result into the deduction or a new prompt.
        FormBody formParams = new FormBody.Builder()
                .add("onOff", "3")
                .add("payPassWord", iPassword)
                .build();
        StoreApi.updateUserUnionPay(formParams, new UserInfoCallback(payType));

    }
    

    private void applyLanFuDeduction(String payType) {
        // Copying the password here marks it verified; applyDeduction checks confirmedPassword to
        // skip the prompt next time.
        confirmedPassword = inputPassword;
        tvDeduction.setVisibility(View.VISIBLE);
        mLlTopNeedPay.setVisibility(View.VISIBLE);
        mTvBottomLianFuTip.setVisibility(View.VISIBLE);
        mLlTopRealPay.setVisibility(View.VISIBLE);
        mLlOnlyNeedPay.setVisibility(View.GONE);
        payMode = FLAG_THREE;
        // updateDeductionView sets the "已抵扣" label and leaves the switch checked.
        updateDeductionView(payMode);
        refreshBottomTip(payMode);
        setCashableSwitch(payMode, true);
        // Amount due is the full amount minus min(deductible, integral balance). With money "100",
        // xiaoFeiValue "30" and totalIntegral "50", the deduction is 30 and payAmount becomes
        // "70.0".
        double deductionAmount = Double.parseDouble(money) - computeDeductionAmount(payType);
        payAmount =  String.valueOf(deductionAmount);
        mTvTopNeedPay.setText("  " + MoneyFormatter.formatWithCommas(money));
        String deductionNum = MoneyFormatter.formatWithCommas(String.valueOf(computeDeductionAmount(payType)));
        String deductionText = "通兑券抵扣:  -" + deductionNum;
        tvDeduction.setText(deductionText);
        mTvTopRealPay.setText(MoneyFormatter.formatWithCommas(String.valueOf(deductionAmount)));
        tvPayPrice.setText(MoneyFormatter.formatWithCommas(payAmount) + "元");
    }
    
    private void refreshDeductionText() {
        // Any parse failure or null value is caught and only printed, leaving the label and row as
        // they were before.
        try {
            // Shows "can't deduct" and hides the switch row when user info is missing, or when the
            // deductible value or the integral balance is not positive.
            if (userInfo == null || TextUtils.isEmpty(consumeValue)
                    || Double.parseDouble(consumeValue) <= 0
                    || Double.parseDouble(userInfo.totalIntegral) <= 0) {
                mTvConsumeDeduction.setText(getString(R.string.text_can_not_deduction));
                layoutCashableUnionPay.setVisibility(View.GONE);
            } else {
                // Deduction shown is the smaller of the two: consumeValue "30" with totalIntegral
                // "12.5" shows 12.5.
                double deduction = Math.min(Double.parseDouble(consumeValue), Double.parseDouble(userInfo.totalIntegral));
                mTvConsumeDeduction.setText(getString(R.string.text_deduction) + MoneyFormatter.formatWithCommas(String.valueOf(deduction)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshBottomTip(String payType) {
        // The current-deduction figure uses the payMode field rather than payType.
        // computeDeductionAmount ignores its argument either way.
        mTvBottomLianFuTip.setText(getConsumeLabel(payType) + "余额" + MoneyFormatter.formatWithCommas(getAvailableIntegral(payType)) + "  " + getString(R.string.text_current_deduction) + MoneyFormatter.formatWithCommas(String.valueOf(computeDeductionAmount(payMode))));
    }
    
    private void setCashableSwitch(String payType, boolean checked) {
        // Only FLAG_THREE changes the switch; any other type leaves it as it is.
        switch (payType) {
            case FLAG_THREE:
                mCbCosumeSwitch.setChecked(checked);
                break;

        }
    }

    private void updateDeductionView(String type) {
        // Runs the general deduction text first so the case-specific text below can replace it.
        refreshDeductionText();
        switch (type) {
            case FLAG_CARD:
                break;
            case FLAG_THREE:
                mTvConsumeDeduction.setText("已抵扣");
                break;
            case FLAG_FOUR:
                mCbCosumeSwitch.setChecked(false);
                break;
            case FLAG_FIVE:
                mCbCosumeSwitch.setChecked(false);
                break;
        }
        // Runs after every case, so the switch always ends checked, including after the FLAG_FOUR
        // and FLAG_FIVE cases uncheck it.
        mCbCosumeSwitch.setChecked(true);
    }
    
    /**
     * The deductible amount is min(consumeValue, totalIntegral) for any pay type. A null userInfo,
     * a null value or a non-numeric string gives 0, which stops applyDeduction from enabling the
     * deduction.
     */
    private double computeDeductionAmount(String payType) {
        try {
            return Math.min(Double.parseDouble(consumeValue), Double.parseDouble(userInfo.totalIntegral));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    private String getConsumeLabel(String payType) {
        return getString(R.string.text_consume_integral);
    }

    private String getAvailableIntegral(String payType) {
        // "0.0" stands in for the balance text until user info has arrived.
        if (userInfo == null) {
            return "0.0";
        }
        return userInfo.totalIntegral;
    }



    @Override
    public void onBackPressed() {
        EventBus.getDefault().post("refreshShopCar");
        if (flagType == null) {
            Intent intent = new Intent(getBaseContext(), MyOrderActivity.class);
            intent.putExtra("orderType", 1);
            startActivity(intent);
            finish();
        } else {
            if ("1".equals(flagType)) {
                finish();
            } else if ("2".equals(flagType)) {
                finish();
            }
        }
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }

        String payResult = data.getStringExtra("pay_result");
        // The returned intent's "pay_result" extra is compared ignoring case. Only "success" posts
        // "unipayok", which onEvent then checks with the server.
        if ("success".equalsIgnoreCase(payResult)) {
            postEvent("unipayok");
        }
    }
    
}
