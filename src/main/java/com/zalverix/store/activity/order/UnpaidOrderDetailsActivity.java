/*
 * Shows one unpaid order and lets the buyer cancel it, pay for it, copy its number, open the shop,
 * read the exchange-chain award rules or reach the merchant's customer service, and closes itself
 * when the order expires. initData reads the orderId extra, asks the presenter for the details and
 * fetches award rules separately. The details arrive in showDetails, which fills the views, keeps
 * orderDetail for the click handlers and starts the countdown. The countdown is a Handler loop on
 * message 0 that re-posts itself each second until expiry or onDestroy. Replies in ResultCallback
 * are handled as success in onResult2 and as failure in onResult3.
 */
package com.zalverix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.TipDialog;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.lianfu.NewCashierActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.UnpaidMerchantAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.AwardRulesBean;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.contract2.UnpaidOrderDetailsContract;
import com.zalverix.store.presenter.OrderDetailsPresenter;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;

import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.FormBody;

/**
 * Acts as the UnpaidOrderDetailsView for OrderDetailsPresenter. Most click handlers read only the
 * first merchant, and that merchant's first product, of orderDetail.
 */
public class UnpaidOrderDetailsActivity extends MyBaseActivity implements UnpaidOrderDetailsContract.UnpaidOrderDetailsView {

    @BindView(R.id.btn_order_detail_cancel)
    Button btnOrderDetailCancel;
    @BindView(R.id.btn_order_detail_pay)
    Button btnOrderDetailPay;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.lltOrderState)
    LinearLayout lltOrderState;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tvOrderCancel)
    TextView tvOrderCancel;
    @BindView(R.id.tvyunfuqianbao)
    TextView tvyunfuqianbao;
    @BindView(R.id.tvjf)
    TextView tvjf;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    /**
     * Created in initData with this activity as its view; loadDetails on it is what leads to
     * showDetails.
     */
    private UnpaidOrderDetailsContract.UnpaidOrderDetailsPresenter orderPresenter;
    /**
     * Read from the "orderId" intent extra. It is passed to the goods adapter and the presenter,
     * and sent as "orderPayId" when cancelling. It may be null if the extra is absent.
     */
    private String orderId;
    /**
     * Null until showDetails runs. The copy, pay, shop and call handlers do nothing while it is
     * null.
     */
    private UnpaidOrderDetailsBean orderDetail;
    private UnpaidMerchantAdapter orderGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_wait_pay;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void initData() {
        // The presenter must exist before loadDetails is called two lines below.
        orderPresenter = new OrderDetailsPresenter(this);
        orderId = getIntent().getStringExtra("orderId");
         // orderId has to be read before the adapter is built, because the adapter takes it in its
         // constructor.
         orderGoodsAdapter=new UnpaidMerchantAdapter(this,orderId);

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(orderGoodsAdapter);
        // Details and award rules are requested independently, so either reply may arrive first.
        // The rules are used only when their button is tapped.
        orderPresenter.loadDetails(orderId);
        loadAwardRules();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending message 0 ends the countdown loop, which would otherwise keep
        // re-posting every second after the activity is gone.
        countdownHandler.removeMessages(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(OrderChangedEvent event) {
        // Any OrderChangedEvent closes this screen, including the one this screen posts itself
        // after a successful cancel.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(String payok) {
        // String events other than "payok" are ignored.
        if (payok.equals("payok")) {
            finish();
        }
    }

    @OnClick({R.id.tvCopy,R.id.btn_order_detail_cancel, R.id.btn_order_detail_pay, R.id.tvShopName,R.id.iv_exchange_chain_rule,R.id.rltCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_cancel:
                PublicDialog.Builder dialog = new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE);
                dialog.setTitle("确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // With no orderId the confirm tap does nothing, and the dialog
                                // stays open.
                                if (orderId == null) {
                                    return;
                                }
                                FormBody params = new FormBody.Builder()
                                        .add("orderPayId", orderId)
                                        .build();
                                StoreApi.cancelOrder(params, new ResultCallback() {

                                    @Override
                                    public void onResult2(String code, String desc, String data) {

                                        // The reply can come after the user has left. A finishing
                                        // activity skips the toast, the event and the dismiss.
                                        if (!UnpaidOrderDetailsActivity.this.isFinishing()) {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ToastUtils.showShort(getBaseContext(), "取消订单成功");
                                                    // Tells subscribers that the order changed.
                                                    // onUpdateOrder, for one, handles this event by
                                                    // finishing.
                                                    EventBus.getDefault().post(new OrderChangedEvent());
                                                    dialog.dismiss();
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onResult3(String code, final String desc) {

                                        // On failure the server's desc text is shown, and the
                                        // dialog is dismissed so the user can retry.
                                        if (!UnpaidOrderDetailsActivity.this.isFinishing()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(getBaseContext(), desc);
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .create().show();
                break;
            case R.id.tvCopy:
                if (orderDetail!=null){
                    ClipboardManager  cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies order_no, which is the number shown as the order number.
                ClipData mClipData = ClipData.newPlainText(null, orderDetail.order_no);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort(this, "复制成功");
            }
            break;
            case R.id.btn_order_detail_pay:
                // Both branches open NewCashierActivity with the same extras. The only difference
                // is that an order whose first product has a non-null activityPrice also gets
                // isFridayGoods set to true.
                if (orderDetail != null) {
                    if (orderDetail.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).activityPrice == null) {
                        Intent intent = new Intent(this, NewCashierActivity.class);
                        intent.putExtra("id", orderDetail.order_no);
                        intent.putExtra("yunFuValue", orderDetail.orderYunFuZhiPriceAll);
                        intent.putExtra("duiLianValue", orderDetail.duiLianValue);
                        intent.putExtra("xiaoFeiValue", orderDetail.xiaoFeiValue);
                        intent.putExtra("yfMoneyValue", orderDetail.yfMoneyValue);
                        // The amount is grossAmount plus the first merchant's freight only, added
                        // as doubles and turned back into text. For example, "100.00" and "8.00"
                        // give "108.0". A non-numeric value here throws NumberFormatException.
                        intent.putExtra("money", String.valueOf(Double.valueOf(orderDetail.grossAmount) + Double.valueOf(orderDetail.insertPayMerchantVoList.get(0).freight)));
                        OrderUserInfo orderUserInfo = new OrderUserInfo();
                        orderUserInfo.setContactName(orderDetail.consignee);
                        orderUserInfo.setContactPhone(orderDetail.consigneePhone);
                        orderUserInfo.setContactAddress(orderDetail.receivAddres);
                        intent.putExtra("contactInfo", orderUserInfo);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NewCashierActivity.class);
                        intent.putExtra("id", orderDetail.order_no);
                        intent.putExtra("money", String.valueOf(Double.valueOf(orderDetail.grossAmount) + Double.valueOf(orderDetail.insertPayMerchantVoList.get(0).freight)));
                        intent.putExtra("yunFuValue", orderDetail.orderYunFuZhiPriceAll);
                        intent.putExtra("duiLianValue", orderDetail.duiLianValue);
                        intent.putExtra("xiaoFeiValue", orderDetail.xiaoFeiValue);
                        intent.putExtra("yfMoneyValue", orderDetail.yfMoneyValue);
                        intent.putExtra("isFridayGoods", true);
                        OrderUserInfo orderUserInfo = new OrderUserInfo();
                        orderUserInfo.setContactName(orderDetail.consignee);
                        orderUserInfo.setContactPhone(orderDetail.consigneePhone);
                        orderUserInfo.setContactAddress(orderDetail.receivAddres);
                        intent.putExtra("contactInfo", orderUserInfo);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.tvShopName:
                if (orderDetail != null) {
                    Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                    // Opens the store of the first merchant in the order.
                    intent.putExtra("merchantId", orderDetail.insertPayMerchantVoList.get(0).merchantId);
                    startActivity(intent);
                }
                break;

            case R.id.iv_exchange_chain_rule:
                // Works only after loadAwardRules has parsed a bean with a non-empty name and
                // valueKey. Before that, the tap is silently ignored.
                if (awardRules!=null&&!TextUtils.isEmpty(awardRules.name)&&!TextUtils.isEmpty(awardRules.valueKey)) {
                    // Semicolons in valueKey separate rules, so each one goes on its own line. For
                    // example, "a;b" shows as two lines.
                    String content = awardRules.valueKey.replace(";", "\n");
                    // The dialog is built once and reused, so its title and text stay as they were
                    // at the first tap.
                    if (awardRulesDialog == null) {
                        awardRulesDialog = new TipDialog(this);
                        awardRulesDialog.setTitleText(awardRules.name);
                        awardRulesDialog.setMessageText(content);
                        awardRulesDialog.setButtonTextColor(getResources().getColor(R.color.color_14ab10));
                        awardRulesDialog.setButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    awardRulesDialog.show();
                }
                break;
            case R.id.rltCall:
                if (orderDetail != null) {
                    String telPhone = orderDetail.insertPayMerchantVoList.get(0).telPhone;
                    // Up to the last 11 characters of the merchant phone are taken.
                    String phoneNumberString = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
                    // Only logged-in users can fetch the merchant's service info. Others are sent
                    // through the login check instead.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        // The loading indicator is hidden by CustomerServiceCallback on every
                        // path.
                        showLoading();
                        FormBody params = new FormBody.Builder()
                                .add("merchantId", orderDetail.insertPayMerchantVoList.get(0).merchantId)
                                .build();
                        StoreApi.fetchHyphenateMerchantInfo(params, new CustomerServiceCallback());
                    } else {
                        ActivityNavigator.checkLogin(activity);
                    }
                }
                break;
        }
    }

    @Override
    public void showDetails(UnpaidOrderDetailsBean data) {
        // Saved first so that the click handlers can use the bean as soon as it is shown.
        orderDetail = data;
        //总兑换链值
        double duiLianValue = 0;
        List<UnpaidOrderDetailsBean.InsertPayMerchantVoListBean> insertPayMerchantVoList = data.insertPayMerchantVoList;
        // Sums giveExchangeChainNum across all merchants, skipping nulls. For example, "2.5" and
        // "1" give 3.5.
        for (UnpaidOrderDetailsBean.InsertPayMerchantVoListBean insertPayMerchantVoListBean : insertPayMerchantVoList) {
            String giveExchangeChainNum = insertPayMerchantVoListBean.giveExchangeChainNum;
            if (giveExchangeChainNum != null) {
                duiLianValue += Double.valueOf(giveExchangeChainNum);
            }
        }
        mTvExchangeChain.setText(MoneyFormatter.formatWithCommas(String.valueOf(duiLianValue)));
        // The paid total here and in tvOrderAllPrice is grossAmount plus the first merchant's
        // freight, the same figure the pay button sends.
        tvMoney.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(Double.valueOf(data.grossAmount) + Double.valueOf(data.insertPayMerchantVoList.get(0).freight))));
        tvOrderId.setText("订单编号：" + data.order_no);
        tvOrderDetailShname.setText("收货人：" + data.consignee + "        " + data.consigneePhone);
        tvOrderDetailAddress.setText("收货地址：" + data.receivAddres);
        tvCreateTime.setText("创建时间：" + data.createTime);
        // Freight above zero is shown as a price. Zero or a negative value shows the free-shipping
        // label instead.
        if (Double.parseDouble(data.insertPayMerchantVoList.get(0).freight) > 0) {
            tvYunFei.setText("¥" + MoneyFormatter.formatWithCommas(data.insertPayMerchantVoList.get(0).freight));
        } else {
            tvYunFei.setText("包邮");
        }
        // Without an expiry time the timer row is hidden and no countdown runs.
        if (data.expireTime != null) {
            startCountdown(data.expireTime);
        } else {
            tvTimer.setVisibility(View.GONE);
        }
        tvGoodsPrice.setText("¥" + MoneyFormatter.formatWithCommas(data.grossAmount));
        tvOrderAllPrice.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(Double.valueOf(data.grossAmount) + Double.valueOf(data.insertPayMerchantVoList.get(0).freight))));
        tvShopName.setText(data.insertPayMerchantVoList.get(0).merchantName);
        // The adapter gets every merchant, while the header fields above show only the first.
        orderGoodsAdapter.setMerchants(data.insertPayMerchantVoList);
    }

    /**
     * Opens the dialer with ACTION_CALL and a tel: URI. On Android that action needs the
     * CALL_PHONE permission.
     */
    private void callPhone(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Parses expireTime in the device's default time zone and locale. The countdown re-parses the
     * text on every tick.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Written by startCountdown and read by each countdown tick, so calling startCountdown again
     * changes the target of the running loop.
     */
    private String expireTimeText = "";
    private CountdownHandler countdownHandler = new CountdownHandler(this);

    public void startCountdown(String expireTime) {
        expireTimeText = expireTime;
        // Sends the first tick right away. Each later tick is scheduled by updateCountdown.
        countdownHandler.sendEmptyMessage(0);
    }

    private static class CountdownHandler extends Handler {

        private UnpaidOrderDetailsActivity activity;

        CountdownHandler(UnpaidOrderDetailsActivity activity) {
            WeakReference<UnpaidOrderDetailsActivity> reference = new WeakReference<>(activity);
            this.activity = reference.get();
        }

        /**
         * One countdown tick compares the current time with the parsed expiry. Before expiry it
         * updates the text, and updateCountdown schedules the next tick. At or after expiry it
         * shows a toast and closes the screen.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Calendar cal = Calendar.getInstance();
            Date current = new Date();
            cal.setTime(current);

            try {
                Date expireTime = activity.dateFormat.parse(activity.expireTimeText);
                Calendar calEnd = Calendar.getInstance();
                calEnd.setTime(expireTime);

                // The comparison uses milliseconds. An expiry exactly equal to now counts as
                // expired.
                if (cal.getTimeInMillis() < calEnd.getTimeInMillis()) {
                    activity.updateCountdown(expireTime, current);
                } else if (calEnd.getTimeInMillis() <= cal.getTimeInMillis()) {
                    // If the activity is already finishing at expiry, nothing further happens and
                    // no tick is re-posted.
                    if (!activity.isFinishing()) {
                        activity.showToast("交易已关闭");
                        // Clearing pending ticks keeps the toast and finish from running twice.
                        removeMessages(0);
                        activity.finish();
                    }
                }
            } catch (ParseException e) {
                // If parsing fails, no next tick is posted, so the timer stays on its last text.
                e.printStackTrace();
            }
        }
    }

    private void updateCountdown(Date end, Date current) {
        // Returning here also stops the loop, because the next tick is never scheduled.
        if (isFinishing()) {
            return;
        }

        // cha is the remaining time in milliseconds. For example, 90,061,000 ms gives 1 day, 25 %
        // 24 = 1 hour and 1501 % 60 = 1 minute.
        int cha = (int) (end.getTime() - current.getTime());

        // days in total, remaining hours of the day and remaining minutes of the hour
        int day = cha / 86400000;
        int hour = cha / 3600000 % 24;
        int min = cha / 60000 % 60;

        // Only whole minutes are shown, and partial ones are dropped. The text is still refreshed
        // every second.
        tvTimer.setText("还剩" + day + "天" + hour + "时" + min + "分订单将自动关闭");
        // Re-posts message 0, the same one onDestroy and the expiry branch remove.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Handles the merchant service lookup started by the call button. It hides the loading
     * indicator, then offers a dialog with a phone hotline or online chat.
     */
    private class CustomerServiceCallback implements ResultCallback {

        @Override
        public void onResult3(String code, String desc) {

            // On failure the loading indicator is hidden and the server's desc text is shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });

        }

        @Override
        public void onResult2(String code, String desc, final String data) {
            // With empty data, only the loading indicator is hidden.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The JSON holds afterTel, used as the hotline, and ImAccount, used as the
                        // chat account.
                        HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);
                        String telPhone = orderDetail.insertPayMerchantVoList.get(0).telPhone;
                        // Takes up to the last 11 characters of the string. A 14-character
                        // telPhone, for example, keeps substring(3, 14), and a shorter one is kept
                        // whole.
                        String phoneNumberString = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());

                        PublicDialog.Builder dialog = new PublicDialog.Builder(UnpaidOrderDetailsActivity.this,
                                PublicDialog.STYLE_VALUE_ERROR);
                        // An empty afterTel falls back to up to the last 11 characters of the
                        // merchant's telPhone, both in the title and in the number that is called.
                        dialog.setTitle(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel))
                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The chat is seeded with the first merchant and its first
                                        // product, then opened with the ImAccount from the reply.
                                        ImChatHelper imChatHelper = new ImChatHelper();
                                        imChatHelper.startChat(orderDetail.insertPayMerchantVoList.get(0).merchantId,
                                                orderDetail.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId,
                                                orderDetail.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName,
                                                orderDetail.insertPayMerchantVoList.get(0).merchantName, hxInforBean.ImAccount);
                                        imChatHelper.openChatPage(activity, hxInforBean.ImAccount);
                                    }
                                }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                StringUtils.callNumber(UnpaidOrderDetailsActivity.this,
                                        "".equals(hxInforBean.afterTel) ? phoneNumberString : hxInforBean.afterTel, 0);
                            }
                        }).setIconClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    }

    private void loadAwardRules() {
        StoreApi.fetchAwardRules(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                try {
                    // A parse failure only logs the error. awardRules then stays null, and the
                    // rules button does nothing.
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult3(String code, final String desc) {
                // Failure toasts are skipped once the activity is finishing or destroyed.
                if (!UnpaidOrderDetailsActivity.this.isFinishing() && !UnpaidOrderDetailsActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(UnpaidOrderDetailsActivity.this, desc);
                        }
                    });
                }
            }
        });
    }
    /**
     * Built lazily on the first tap of the rules icon and reused after that.
     */
    private TipDialog awardRulesDialog;
    /**
     * Null until fetchAwardRules answers with JSON that parses. It is checked before every use.
     */
    private AwardRulesBean awardRules;
}
