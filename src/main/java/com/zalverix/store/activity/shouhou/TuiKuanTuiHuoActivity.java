/*
 * Shows one return-and-refund request. On every resume it posts the two ids from the launching
 * Intent to the server, parses the reply into AppOrderReturnsDetailVoBean, and uses a switch on
 * returnStatus to set the headline, timer label, tip rows and action button. It then fills the
 * product and refund rows that every status shares. The timer shows either a fixed formatted time
 * or a live countdown driven by countdownHandler, which reads the deadline that startCountdown
 * stores in overTime. Buttons open ExchangeNewActivity for a new request or ExpressReturnDialog
 * for shipping details, and statuses 5 and 6 send a follow-up request that can post
 * OrderChangedEvent.
 */
package com.zalverix.store.activity.shouhou;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.activity.DealHistoryActivity;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.AppOrderReturnsDetailVoBean;
import com.zalverix.store.dialog.ExpressReturnDialog;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.widget.widget.ClickUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

/**
 * Every load rebuilds the status screen from returnDetail. Views that a case does not touch keep
 * whatever visibility and text the layout or an earlier load gave them.
 */
public class TuiKuanTuiHuoActivity extends MyBaseActivity {

    private static final String LOG_TAG = "YunFuTuiKuanTuiHuoActiv";
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;

    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_goods_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;

    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;

    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;

    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;


    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.lltModifyContainer)
    LinearLayout lltModifyContainer;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.lltAddress)
    LinearLayout lltAddress;
    @BindView(R.id.lltTips1)
    LinearLayout lltTips1;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.lltTips2)
    LinearLayout lltTips2;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvOrderCompany)
    TextView tvOrderCompany;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.lltUnAllowReason)
    LinearLayout lltUnAllowReason;
    @BindView(R.id.tvUnAllowReason)
    TextView tvUnAllowReason;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Deadline string for the running countdown, in the server's format. Only startCountdown
     * writes it, and countdownHandler reads it on every tick; it stays empty until startCountdown
     * sets it.
     */
    private String overTime = "";
    /**
     * Parses every server time on this screen. With the two-letter year pattern, a two-digit year
     * is placed in a window from 80 years before to 20 years after the present, while a year
     * string of four digits is taken literally. So a server value parses to the same year with
     * either form.
     */
    private SimpleDateFormat serverDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Output pattern. Parsing with serverDateFormat and formatting with this one always displays
     * a four-digit year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Updates the remaining-time label once a second until the deadline in overTime passes
    private Handler countdownHandler = new Handler() {
        // The Handler is built without a Looper argument, so handleMessage runs on the looper of
        // the thread that constructed the activity, the same thread the views belong to.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The current time, compared against the parsed deadline in epoch milliseconds.
            Calendar nowcalendar = Calendar.getInstance();
            nowcalendar.setTime(new Date());
            try {
                // The deadline is parsed again on each tick because startCountdown can replace
                // overTime between ticks. An unparseable value lands in the catch, and no further
                // tick is scheduled, so the countdown ends there.
                Date date = serverDateFormat.parse(overTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Once the deadline is reached or passed, the label is hidden and pending ticks
                // are dropped. Because no new tick is sent, the countdown stays stopped until
                // startCountdown runs again. The hidden label comes back only when a status case
                // sets it VISIBLE.
                if (nowcalendar.getTimeInMillis() >= calendar.getTimeInMillis()) {
                    if (calendar.getTimeInMillis() <= nowcalendar.getTimeInMillis()) {
                        // The isFinishing guard keeps a final tick from touching views while the
                        // activity is closing.
                        if (!isFinishing()) {
                            tvTimer.setVisibility(View.GONE);
                            countdownHandler.removeMessages(0);
                        }
                        return;
                    }
                } else if (!isFinishing()) {
                    // Remaining milliseconds, always positive in this branch, split into days,
                    // hours, minutes and seconds. For 90,061,000 ms: days = 1, the 3,661,000 ms
                    // left give 1 hour, the next 61,000 give 1 minute, and the last 1,000 give 1
                    // second, shown as 01 each.
                    long newTime = calendar.getTimeInMillis() - nowcalendar.getTimeInMillis();
                    String day;
                    // Each part gets a leading zero only when it is below 10, so days of 100 or
                    // more print with all their digits.
                    if (newTime / (1000 * 60 * 60 * 24) >= 10) {
                        day = Long.toString(newTime / (1000 * 60 * 60 * 24));
                    } else {
                        day = "0" + Long.toString(newTime / (1000 * 60 * 60 * 24));
                    }
                    String hour;
                    if (newTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) >= 10) {
                        hour = Long.toString(newTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                    } else {
                        hour = "0" + Long.toString(newTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                    }
                    String min;
                    if (newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) >= 10) {
                        min = Long.toString(newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
                    } else {
                        min = "0" + Long.toString(newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
                    }

                    String second;
                    if (newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 >= 10) {
                        second = Long.toString(newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);
                    } else {
                        second = "0" + Long.toString(newTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);
                    }
                    // Seconds are truncated, so with 999 ms left the label shows 00 seconds, and
                    // the next tick finds the deadline passed.
                    tvTimer.setText("处理时间还剩" + day + "天" + hour + "时" + min + "分" + second + "秒");
                    // The handler re-posts itself one second later. This self-posting keeps the
                    // countdown running, and a removeMessages(0) anywhere in the activity breaks
                    // the chain.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } catch (ParseException e) {
                // After a parse failure the label keeps its last text, and no tick follows.
                e.printStackTrace();
            }
        }
    };

    /**
     * Set from the launching Intent in initData. It is sent with every load and passed to
     * ExchangeNewActivity when reapplying.
     */
    String orderProductId;
    /**
     * The last parsed detail, null until the first load returns. Click handlers read this field
     * when tapped, so they always see the newest load.
     */
    AppOrderReturnsDetailVoBean returnDetail;

    /**
     * Second id from the launching Intent, sent alongside orderProductId with every load.
     */
    private String saleNo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuihuan;
    }


    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "售后详情";
    }

    @Override
    protected void initData() {

        // Both extras are null when the launching Intent did not include them.
        orderProductId = getIntent().getStringExtra("orderProductId");
        saleNo = getIntent().getStringExtra("sale_no");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the screen after the user returns from
        // ExchangeNewActivity, DealHistoryActivity or anything else that covered it.
        loadDetail(orderProductId);
    }

    /**
     * Posts both ids as form fields. onResult2 parses data and builds the whole screen, and
     * onResult3 shows desc as a toast.
     */
    private void loadDetail(String orderProductId) {
        FormBody.Builder params = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("sale_no", saleNo);

        StoreApi.fetchOrderReturnInfoById(params.build(), new ResultCallback() {

            @Override
            public void onResult2(String code, String desc, String data) {
                // Drops the reply when the activity is destroyed or finishing, so no view is
                // touched after teardown.
                if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                    return;
                }

                // runOnUiThread puts all view work on the main thread whichever thread delivers
                // the callback, and runs the block at once if it is already on the main thread.
                TuiKuanTuiHuoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Replaces the previous detail, so later button taps read this new value.
                        returnDetail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                        // Stops any countdown left from a previous load first. A status that
                        // starts no countdown of its own then leaves nothing ticking, and the
                        // cases below call startCountdown where they need one.
                        countdownHandler.removeMessages(0);
                        // Picks the headline, timer, tips and button for each status. A status
                        // with no case here changes none of these, and only the shared rows after
                        // the switch are refreshed.
                        switch (returnDetail.orderReturnProduct.returnStatus) {
                            // Status -4 shows a fixed end time instead of a countdown and offers a
                            // new request through reapplyAfterSale.
                            case -4:
                                tvType.setText("逾期未处理，自动撤销售后申请");
                                try {
                                    // orderReturnsEndTime is parsed with the server pattern and
                                    // shown in four-digit-year form. A value that fails to parse
                                    // is only logged and leaves the previous timer text in place.
                                    Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    tvTimer.setText(dateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                lltUnAllowReason.setVisibility(View.GONE);
                                tvUnAllowReason.setText("驳回原因:" + returnDetail.orderReturnProduct.reply);
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                lltTips1.setVisibility(View.VISIBLE);
                                tvTips1.setText("由于您逾期未发货，系统视为撤销本次申请，您也可以再次提交售后申请。");
                                lltTips2.setVisibility(View.GONE);
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("再次申请");
                                // This case uses a plain click listener, while case -3 binds the
                                // same action through ClickUtils.
                                btnModify.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        reapplyAfterSale();
                                    }
                                });
                                break;

                            // Statuses -3 and -1 show the same rejection screen. The first history
                            // entry decides whether the platform or the merchant is named, and an
                            // empty history list names the merchant.
                            case -3:
                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("平台驳回售后申请");
                                } else {
                                    tvType.setText("商家驳回售后申请");
                                }

                                try {
                                    Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                    tvTimer.setText(dateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                lltUnAllowReason.setVisibility(View.VISIBLE);
                                tvUnAllowReason.setText("驳回原因:" + returnDetail.orderReturnProduct.reply);
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                lltTips1.setVisibility(View.VISIBLE);
                                lltTips2.setVisibility(View.VISIBLE);
                                tvTips1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理。");
                                tvTips2.setText("您也可以申请平台介入，让平台为您处理本次售后问题。");
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("再次申请");
                                // Bound through ClickUtils.bindThrottledClick instead of
                                // setOnClickListener; each invoke it delivers calls
                                // reapplyAfterSale.
                                ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
                                    @Override
                                    public void invoke(View view) {
                                        reapplyAfterSale();
                                    }
                                }, btnModify);

                                break;
                            case -1:
                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("平台驳回售后申请");
                                } else {
                                    tvType.setText("商家驳回售后申请");
                                }
                                try {

                                    // Unlike -3, an empty returnTime is skipped, and any exception
                                    // from parsing is caught, not only ParseException.
                                    if (!TextUtils.isEmpty(returnDetail.orderReturnProduct.returnTime)) {
                                        Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                        tvTimer.setText(dateFormat.format(date));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lltUnAllowReason.setVisibility(View.VISIBLE);
                                tvUnAllowReason.setText("驳回原因:" + returnDetail.orderReturnProduct.reply);
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                lltTips1.setVisibility(View.VISIBLE);
                                lltTips2.setVisibility(View.VISIBLE);
                                tvTips1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理。");
                                tvTips2.setText("您也可以申请平台介入，让平台为您处理本次售后问题。");
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("再次申请");
                                // Same extras as reapplyAfterSale, but built inline: type
                                // 1, isThirdJoin true, and sevenDayTuihuo taken from isNoRenson.
                                btnModify.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                                        if (returnDetail != null) {
                                            intent.putExtra("sevenDayTuihuo", returnDetail.orderReturnProduct.isNoRenson);
                                        }
                                        intent.putExtra("orderProductId", orderProductId);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("isThirdJoin", true);
                                        startActivity(intent);
                                    }
                                });
                                break;
                            // Status 1 is a freshly submitted request. When the platform handles
                            // it, the fixed createTime is shown; when the merchant handles it, the
                            // label counts down to orderReturnsEndTime.
                            case 1:

                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("退货退款申请提交成功，请耐心等待平台处理");
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                                    lltTips2.setVisibility(View.VISIBLE);
                                    tvTips2.setText("平台会全力保障用户财产，如有疑问可联系星辰购物官方客服");
                                    btnModify.setVisibility(View.GONE);

                                    // The timer is made visible here because an earlier countdown
                                    // may have hidden it when it expired.
                                    tvTimer.setVisibility(View.VISIBLE);
                                    try {
                                        Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.createTime);
                                        tvTimer.setText(dateFormat.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Visibility is set before startCountdown, so the first tick,
                                    // which is sent immediately, lands on a visible label.
                                    tvTimer.setVisibility(View.VISIBLE);
                                    startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    tvType.setText("退货退款申请提交成功，请耐心等待商家处理");
                                    lltModifyContainer.setVisibility(View.VISIBLE);
                                    btnModify.setVisibility(View.GONE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                                    lltTips2.setVisibility(View.GONE);
                                }

                                break;
                            // Status 2 asks the user to ship the item back. Both branches count
                            // down to orderReturnsEndTime; only the wording differs.
                            case 2:
                                lltTips1.setVisibility(View.VISIBLE);
                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("平台已同意退货退款申请，请尽快将商品退回");
                                    tvTips1.setText("平台已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售");
                                    // This case never sets tvTimer's visibility, so the countdown
                                    // shows only if the label is already visible.
                                    startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);

                                } else {
                                    tvType.setText("商家已同意退货退款申请，请尽快将商品退回");
                                    tvTips1.setText("商家已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售");
                                    startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                }
                                lltAddress.setVisibility(View.VISIBLE);
                                // The return address line is written only when addressDetail is
                                // non-empty and not the literal text null. Otherwise tvInfo keeps
                                // its earlier text.
                                if (returnDetail.addressDetail != null && !"".equals(returnDetail.addressDetail)
                                        && !"null".equals(returnDetail.addressDetail)) {
                                    tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                                }
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                lltTips2.setVisibility(View.VISIBLE);
                                tvTips2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请。");
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("给商家发货");
                                // The dialog is built on each tap from returnDetail as it is at
                                // that moment. It gets the return ids plus the current express id,
                                // number and name, with this activity passed as both the first and
                                // the last argument.
                                btnModify.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(TuiKuanTuiHuoActivity.this,
                                                R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId,
                                                returnDetail.orderReturnProduct.expressId,
                                                returnDetail.orderReturnProduct.expressNo,
                                                returnDetail.orderReturnProduct.expressName,
                                                returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                TuiKuanTuiHuoActivity.this);
                                        exchangeOrderReturnsDialog.showInActivity(TuiKuanTuiHuoActivity.this);
                                    }
                                });
                                break;
                            // Status 3 repeats the merchant branch of status 2 and always uses
                            // merchant wording.
                            case 3:
                                tvType.setText("商家已同意退货退款申请，请尽快将商品退回");
                                // As in case 2, tvTimer's visibility is left as it is.
                                startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                lltAddress.setVisibility(View.VISIBLE);
                                if (returnDetail.addressDetail != null && !"".equals(returnDetail.addressDetail)
                                        && !"null".equals(returnDetail.addressDetail)) {
                                    tvInfo.setText("收货地址：" + returnDetail.pccAddress + returnDetail.addressDetail + "   收件人：" + returnDetail.returnRecipient + "   联系方式" + returnDetail.phone);
                                }
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                lltTips1.setVisibility(View.VISIBLE);
                                lltTips2.setVisibility(View.VISIBLE);
                                tvTips1.setText("商家已同意您的退货退款申请，请在处理时间内将商品寄回，同时请确保商品不影响再次销售。");
                                tvTips2.setText("如您逾期未发货，将视为默认撤销本次申请，您也可以再次提交售后申请。");
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("给商家发货");
                                btnModify.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(TuiKuanTuiHuoActivity.this,
                                                R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId,
                                                returnDetail.orderReturnProduct.expressId,
                                                returnDetail.orderReturnProduct.expressNo,
                                                returnDetail.orderReturnProduct.expressName,
                                                returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                TuiKuanTuiHuoActivity.this);
                                        exchangeOrderReturnsDialog.showInActivity(TuiKuanTuiHuoActivity.this);
                                    }
                                });

                                break;
                            // Status 4 means the item has been sent back. Platform-handled
                            // requests hide the timer, and merchant-handled ones show it and count
                            // down. Both offer to edit the shipping details through the same
                            // dialog.
                            case 4:
                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("已将商品退回，等待平台确认商家收货成功");
                                    tvTips1.setText("平台已确认商家收货成功，货款预计将在3-5个工作日内原路返回您的账户中");
                                    tvTimer.setVisibility(View.GONE);
                                    tvTips1.setVisibility(View.VISIBLE);
                                    lltTips1.setVisibility(View.VISIBLE);
                                } else {
                                    lltTips1.setVisibility(View.VISIBLE);
                                    tvTimer.setVisibility(View.VISIBLE);
                                    tvType.setText("已将商品退回，等待商家确认收货");
                                    tvTips1.setVisibility(View.VISIBLE);
                                    tvTips1.setText("如果商家逾期未处理将自动确认收货，货款预计将在3-5个工作日内原路返回您的账户中");
                                    startCountdown(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                }

                                lltTips2.setVisibility(View.GONE);
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                btnModify.setVisibility(View.VISIBLE);
                                btnModify.setText("修改发货");
                                btnModify.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ExpressReturnDialog exchangeOrderReturnsDialog = new ExpressReturnDialog(TuiKuanTuiHuoActivity.this,
                                                R.style.Dialog, returnDetail.orderReturnProduct.orderReturnId,
                                                returnDetail.orderReturnProduct.expressId,
                                                returnDetail.orderReturnProduct.expressNo,
                                                returnDetail.orderReturnProduct.expressName,
                                                returnDetail.orderReturnProduct.orderReturnsDetailId,
                                                TuiKuanTuiHuoActivity.this);
                                        exchangeOrderReturnsDialog.showInActivity(TuiKuanTuiHuoActivity.this);
                                    }
                                });
                                break;
                            // Statuses 5 and 6 show the refund-in-progress screen and then send a
                            // follow-up request for this return detail.
                            case 5:
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                btnModify.setVisibility(View.GONE);
                                lltTips1.setVisibility(View.VISIBLE);
                                // Platform wording is used only when the list has an entry and the
                                // first entry's isPlatform is 2.
                                if (returnDetail.orderReturnHistoryVoList.size() > 0
                                        && returnDetail.orderReturnHistoryVoList.get(0).isPlatform == 2) {
                                    tvType.setText("平台已确认商家收货成功，请耐心等待银行退款处理");
                                    tvTips1.setText("平台已确认商家收货成功，货款预计将在3-5个工作日内原路返回您的账户中");
                                } else {
                                    tvType.setText("商家已确认收货，请耐心等待银行退款处理");
                                    tvTips1.setText("商家已确认收货，货款预计将在3-5个工作日内原路返回您的账户中");
                                }
                                lltTips2.setVisibility(View.GONE);
                                try {
                                    Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                    tvTimer.setText(dateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The follow-up request is keyed by orderReturnsDetailId, and its
                                // reply never changes this screen's views.
                                FormBody.Builder builder = new FormBody.Builder().add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId);
                                StoreApi.fetchUserReturns(builder.build(), new ResultCallback() {
                                    @Override
                                    public void onResult2(String code, String desc, String data) {
                                        if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                                            return;
                                        }
                                        // Only the exact text true posts OrderChangedEvent, so any
                                        // EventBus subscriber to that event can react. Every other
                                        // reply is ignored.
                                        if (data.equals("true")) {
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                        }
                                    }

                                    @Override
                                    public void onResult3(String code, String desc) {
                                        if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                                            return;
                                        }
                                        // The failure text is shown as a toast on the main thread.
                                        TuiKuanTuiHuoActivity.this.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                ToastUtils.showShort(getBaseContext(), desc);
                                            }
                                        });
                                    }
                                });

                                break;
                            // Status 6 differs from 5 in two ways: it always uses merchant
                            // wording, and it shows orderReturnsEndTime instead of returnTime.
                            case 6:
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                btnModify.setVisibility(View.GONE);
                                tvType.setText("商家已确认收货，请耐心等待银行退款处理");
                                lltTips1.setVisibility(View.VISIBLE);
                                tvTips1.setText("商家已确认收货，货款预计将在3-5个工作日内原路返回您的账户中。");
                                lltTips2.setVisibility(View.GONE);
                                try {
                                    Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.orderReturnsEndTime);
                                    tvTimer.setText(dateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                FormBody.Builder builder2 = new FormBody.Builder().add("orderReturnsDetailId", returnDetail.orderReturnProduct.orderReturnsDetailId);
                                StoreApi.fetchUserReturns(builder2.build(), new ResultCallback() {
                                    @Override
                                    public void onResult2(String code, String desc, String data) {
                                        if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                                            return;
                                        }
                                        if (data.equals("true")) {
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                        }
                                    }

                                    @Override
                                    public void onResult3(String code, String desc) {
                                        if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                                            return;
                                        }
                                        TuiKuanTuiHuoActivity.this.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                ToastUtils.showShort(getBaseContext(), desc);
                                            }
                                        });
                                    }
                                });
                                break;
                            // Status 9 is a completed refund. Its time comes from the first
                            // history entry's modifyTime, and the timer text is left unchanged
                            // when the list is empty or that time is null.
                            case 9:
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                btnModify.setVisibility(View.GONE);
                                tvType.setText("退货退款成功");
                                lltTips1.setVisibility(View.VISIBLE);
                                lltTips2.setVisibility(View.VISIBLE);
                                tvTips1.setText("货款已经返回您的账户，请及时核对。");
                                tvTips2.setText("本次售后服务结束，如有疑问可联系星辰购物官方客服。");

                                try {

                                    if (returnDetail.orderReturnHistoryVoList.size() > 0 && returnDetail.orderReturnHistoryVoList.get(0).modifyTime != null) {
                                        Date date = serverDateFormat.parse(returnDetail.orderReturnHistoryVoList.get(0).modifyTime);
                                        tvTimer.setText(dateFormat.format(date));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Status 10 reports a bank refund problem and shows returnTime as a
                            // fixed time.
                            case 10:
                                lltModifyContainer.setVisibility(View.VISIBLE);
                                btnModify.setVisibility(View.GONE);
                                tvType.setText("银行退款异常，请耐心等待平台处理");
                                lltTips1.setVisibility(View.VISIBLE);
                                tvTips1.setText("银行已驳回您的退款申请，平台正在火速处理中，请耐心等待。");
                                lltTips2.setVisibility(View.GONE);
                                try {
                                    Date date = serverDateFormat.parse(returnDetail.orderReturnProduct.returnTime);
                                    tvTimer.setText(dateFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // The rows below are filled for every status, including statuses that have
                        // no case above.
                        tvReason.setText("退款退货原因：" + returnDetail.orderReturnProduct.returnReason);
                        tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                        tvId.setText("售后编号：" + returnDetail.orderReturnProduct.orderReturnId);
                        // Loads the rounded product image after appending a fixed query suffix to
                        // its URL, with R.drawable.blank also passed to the loader.
                        ImageUtils2.displayRoundedImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180", 8, 15, R.drawable.blank, ivItemOrderconfirm);
                        tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);
                        // Appends a space after each specification title, so Red and XL give "Red
                        // XL " with a trailing space. An empty list leaves the row empty.
                        StringBuffer s = new StringBuffer("");
                        for (String str : returnDetail.orderReturnProduct.specifications_titles) {
                            s.append(str);
                            s.append(" ");
                        }
                        tvGoodsInfo.setText(s.toString());
                        // The unit price uses activityPrice when it is not null, and falls back to
                        // price only when activityPrice is null.
                        tvItemOrderconfirmMoney1.setText("¥" + MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice) + "");
                        tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount + "");
                        tvItemOrderconfirmMoney.setText(MoneyFormatter.formatWithCommas(returnDetail.orderReturnProduct.activityPrice == null ? returnDetail.orderReturnProduct.price : returnDetail.orderReturnProduct.activityPrice));
                        tvYunFubao.setText("补贴券： " + returnDetail.orderReturnProduct.give_exchange_chain_num);
                        tvWay.setText("退款方式：原路返回");
                        // The refund total is the chosen unit price times productCount, computed
                        // as a double and turned back into text before formatting. For example, a
                        // unit price of 12.5 and a count of 3 give 37.5.
                        if (returnDetail.orderReturnProduct.activityPrice != null) {
                            tvMoney.setText("退款金额：¥" + (MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.activityPrice) * returnDetail.orderReturnProduct.productCount))));
                        } else {
                            tvMoney.setText("退款金额：¥" + (MoneyFormatter.formatWithCommas(Double.toString(Double.valueOf(returnDetail.orderReturnProduct.price) * returnDetail.orderReturnProduct.productCount))));
                        }

                    }
                });
            }

            // On failure only a toast is shown with desc, and the views keep whatever the previous
            // load put there.
            @Override
            public void onResult3(String code, String desc) {
                if (isDestroyed() || isFinishing() || getBaseContext() == null) {
                    return;
                }
                TuiKuanTuiHuoActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        TuiKuanTuiHuoActivity.this.showToast(desc);
                    }
                });
            }
        });


    }

    // 去修改
    private void reapplyAfterSale() {
        // Reached from the buttons of statuses -4 and -3, which exist only after a load has set
        // returnDetail. The null check covers a call made before the first load.
        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
        if (returnDetail != null) {
            intent.putExtra("sevenDayTuihuo", returnDetail.orderReturnProduct.isNoRenson);
        }
        intent.putExtra("orderProductId", orderProductId);
        intent.putExtra("type", 1);
        intent.putExtra("isThirdJoin", true);
        startActivity(intent);
    }

    /**
     * Does nothing until the first load has set returnDetail. The whole bean then travels to
     * DealHistoryActivity as an Intent extra under the key datas.
     */
    @OnClick(R.id.tvHistory)
    public void showHistory() {
        if (returnDetail != null) {
            Intent intent = new Intent(this, DealHistoryActivity.class);
            intent.putExtra("datas", returnDetail);
            startActivity(intent);
        }
    }

    /**
     * Replacing overTime and clearing pending ticks before sending a new one keeps a single tick
     * chain alive, even when this is called again while a countdown runs. The immediate message
     * draws the label without the one-second wait.
     */
    public void startCountdown(String time) {
        overTime = time;
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessage(0);  //发送消息
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick, so the handler does not run against views of a destroyed
        // activity.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }
}
