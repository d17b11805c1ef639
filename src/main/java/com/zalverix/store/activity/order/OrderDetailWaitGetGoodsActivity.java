/*
 * Shows one order that is waiting to be received, loaded by the "orderId" intent extra, and lets
 * the user confirm receipt, open after-sales, track the parcel, contact or visit the merchant,
 * copy the order number and read the award rules. initData starts two independent requests: the
 * order detail and the award rules. The detail callback stores orderList, fills the views, then
 * chains a logistics request and starts the receipt countdown. Five of the seven click targets
 * read only element 0 of orderList and do nothing until it is loaded. An OrderChangedEvent
 * delivered on the main thread reloads the detail, and confirming receipt posts one.
 */
package com.zalverix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.TipDialog;
import com.zalverix.store.R;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.MyOrderAdapter;
import com.zalverix.store.bean.AwardRulesBean;
import com.zalverix.store.bean.FindOrderAllDetailBean;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.WuliuBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.FormBody;

/**
 * 待收货Activity
 */

public class OrderDetailWaitGetGoodsActivity extends MyBaseActivity {

    /**
     * Lists every item of the order through MyOrderAdapter; initData gives it a vertical
     * LinearLayoutManager before any data arrives.
     */
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    /**
     * Assigned only by OrderDetailCallback, and only with a non-empty parsed list, so whenever it
     * is non-null index 0 exists; element 0 supplies the order-level fields (id, merchant, prices,
     * pay type, after-sales flags) for the whole screen.
     */
    private ArrayList<FindOrderAllDetailBean> orderList;//订单数据
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    /**
     * Shows orders_union_pay_amount of the first item as "- ¥" followed by the comma-formatted
     * amount.
     */
    @BindView(R.id.tdqdk)
    TextView couponDeductionView;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    /**
     * Shows the sum of yunFuBao over all items in the order, not just the first.
     */
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    /**
     * Visible when applySales is 1, or otherwise when orderReturnsDetailReturnsStatus is 2; hidden
     * in every other case.
     */
    @BindView(R.id.rltShouhuo)
    RelativeLayout rltShouhuo;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;
    /**
     * Shown only when union_pay_amount is non-zero and payType is 3, 4 or 5.
     */
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    @BindView(R.id.btn_order_detail_shouhuo)
    Button btnShouHuo;//确认收货
    @BindView(R.id.btn_order_detail_tuihuan)
    Button btnOrderDetailTuihuan;
    /**
     * Hidden after each render when the screen was opened with isWuliu set to true.
     */
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    private MyOrderAdapter adapter;
    /**
     * Read once from the intent; sent as "id" both for loading the detail and for confirming
     * receipt, and is the text copied by tvCopy.
     */
    private String orderId;
    private String yunFuZhi;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * expireTime strings are parsed with this two-digit-year pattern; a string in any other form
     * throws ParseException in the handler, which only logs it, so no further tick is scheduled.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Taken from the "isWuliu" extra, defaulting to false.
     */
    private boolean fromWuliu = false;
    /**
     * Stays null until fetchAwardRules succeeds and its data parses; while null the rule icon does
     * nothing.
     */
    private AwardRulesBean awardRules;
    /**
     * Built on the first rule-icon click from the rules present at that moment and reused for
     * every later click, so its title and text are not refreshed.
     */
    private TipDialog chainRuleDialog;
    /**
     * Copied from union_pay_amount only when that value is non-zero, then subtracted from
     * totalPrice plus freight to give the paid amount.
     */
    private double unionPayAmount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_wait_get_goods;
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
        rcvList.setLayoutManager(new LinearLayoutManager(this));

        orderId = getIntent().getStringExtra("orderId");
        yunFuZhi = getIntent().getStringExtra("yunfuzhi");

        fromWuliu = getIntent().getBooleanExtra("isWuliu", false);
        adapter = new MyOrderAdapter(this);
        rcvList.setAdapter(adapter);
        loadOrderDetail();
        loadAwardRules();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(OrderChangedEvent event) {
        loadOrderDetail();
    }

    //加载订单详情
    private void loadOrderDetail() {
        // Posts the order id as form field "id"; all rendering happens in OrderDetailCallback.
        FormBody body = new FormBody.Builder()
                .add("id", orderId)
                .build();
        StoreApi.fetchOrderAllDetail(body, new OrderDetailCallback());
    }

    private void loadAwardRules() {
        // On success the data is parsed into awardRules directly inside the callback, without
        // runOnUiThread. A parse exception is only logged and leaves awardRules as it was.
        StoreApi.fetchAwardRules(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                try{
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult3(String code, final String desc) {
                // Skips the error message once the activity is finishing or destroyed, so no UI
                // work is queued for a dead screen.
                if(isFinishing()|| isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(desc);
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_order_detail_tuihuan, R.id.btn_order_detail_shouhuo, R.id.rl_wuliu_detail, R.id.rltCall, R.id.tvCopy, R.id.tvShopName, R.id.iv_exchange_chain_rule})
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the ids handled here are exactly those listed in
        // @OnClick.
        switch (view.getId()) {
            case R.id.btn_order_detail_shouhuo://确认收货
                showConfirmReceiptDialog();
                break;
            case R.id.btn_order_detail_tuihuan://申请售后/售后详情
                openAfterSales();
                break;

            case R.id.iv_exchange_chain_rule:
                // Both name and valueKey must be non-empty, otherwise the click is ignored.
                if(null != awardRules && !TextUtils.isEmpty(awardRules.name) &&
                        !TextUtils.isEmpty(awardRules.valueKey)) {
                    // Each semicolon in valueKey becomes a line break, so "a;b;c" shows as three
                    // lines.
                    String message = awardRules.valueKey.replace(";", "\n");
                    // The dialog and its confirm listener are created only once; the listener just
                    // dismisses it.
                    if(null == chainRuleDialog) {
                        chainRuleDialog = new TipDialog(this);
                        chainRuleDialog.setTitleText(awardRules.name);
                        chainRuleDialog.setMessageText(message);
                        chainRuleDialog.setButtonTextColor(getResources().getColor(R.color.color_14ab10));
                        chainRuleDialog.setConfirmButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    chainRuleDialog.show();
                }
                break;
            case R.id.rl_wuliu_detail://物流详情
                openLogistics();
                break;
            case R.id.rltCall://联系商家
                if (orderList != null) {
                    String mobile = orderList.get(0).telPhone;
                    // Keeps only the last 11 characters of telPhone, or all of it when shorter,
                    // so telPhone must be non-null.
                    mobile = mobile.substring(Math.max(0, mobile.length() - 11), mobile.length());

                    // A logged-in user gets a loading indicator and a merchant IM-info request
                    // keyed by merchantId, and ServiceContactCallback hides that indicator on each
                    // path; anyone else is sent to the login check instead.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        showLoading();
                        FormBody body = new FormBody.Builder()
                                .add("merchantId", orderList.get(0).merchantId)
                                .build();
                        StoreApi.fetchHyphenateMerchantInfo(body, new ServiceContactCallback());
                    } else {
                        ActivityNavigator.checkLogin(activity);
                    }
                }
                break;
            case R.id.tvCopy:
                if (orderList != null) {
                    // Copies orderId, the intent extra, as plain text, although the click is
                    // ignored until orderList has loaded.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, orderId);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(this, "复制成功");
                }
                break;
            case R.id.tvShopName:
                if (orderList != null) {
                    // Opens the merchant's store page for the first item's merchantId.
                    Intent intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("merchantId", orderList.get(0).merchantId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Passes the first item's mailNo, expTextName and id to the logistics screen; it does nothing
     * before the detail has loaded.
     */
    private void openLogistics() {
        if (orderList != null) {
            Intent intent = new Intent(this, LogisticsDetailActivity.class);
            intent.putExtra("id", orderList.get(0).mailNo);
            intent.putExtra("name", orderList.get(0).expTextName);
            intent.putExtra("orderId", orderList.get(0).id);
            startActivity(intent);
        }
    }

    /**
     * 确定收货
     */
    private void showConfirmReceiptDialog() {
        // The positive button posts the order id with accountId "1". The server response, not the
        // click, closes the dialog, so the dialog stays up while the request is pending.
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                .setMessage("确定收货吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        FormBody body = new FormBody.Builder()
                                .add("id", orderId)
                                .add("accountId", "1")
                                .build();
                        StoreApi.updateConfirmReceipt(body, new ResultCallback() {
                            @Override
                            public void onResult2(String code, String desc, String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success posts OrderChangedEvent so subscribers can
                                        // refresh, then dismisses the dialog, toasts and closes
                                        // this screen.
                                        EventBus.getDefault().post(new OrderChangedEvent());
                                        dialog.dismiss();
                                        ToastUtils.showShort(getBaseContext(), "收货成功");
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onResult3(final String code, final String desc) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // A failure carrying code "11111" is handled like a
                                        // success: the event is posted and the screen closes.
                                        // Every failure still toasts the server's desc, and any
                                        // other code leaves the screen open.
                                        if ("11111".equals(code)) {
                                            EventBus.getDefault().post(new OrderChangedEvent());
                                            finish();
                                        }
                                        ToastUtils.showShort(OrderDetailWaitGetGoodsActivity.this, desc);
                                    }
                                });
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Which screen opens depends on applySales, matching the button label set in
     * OrderDetailCallback. A value of 1 ("申请售后") starts ExchangeNewActivity with type 1,
     * isThirdJoin false and isNoRenson as sevenDayTuihuo. Any other value ("售后详情") opens
     * TuiKuanTuiHuoActivity with the existing sale_no.
     */
    private void openAfterSales() {
        if (orderList == null) return;
        if (orderList.get(0).applySales == 1) {
            Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
            intent.putExtra("orderProductId", orderList.get(0).orderProductId);
            intent.putExtra("sevenDayTuihuo", orderList.get(0).isNoRenson);
            intent.putExtra("type", 1);
            intent.putExtra("isThirdJoin", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getBaseContext(), TuiKuanTuiHuoActivity.class);
            intent.putExtra("orderProductId", orderList.get(0).orderProductId);
            intent.putExtra("sale_no", orderList.get(0).sale_no);
            startActivity(intent);
        }
    }

    /**
     * 设置券抵扣名称
     */
    private void showCouponName() {

        // Maps payType 3, 4 and 6 to specific coupon labels and anything else, including 5, to the
        // generic one. It reads orderList.get(0), so it may only run after orderList has been set,
        // as OrderDetailCallback does.
        switch (orderList.get(0).payType) {
            case 3:
                tv_quan_name.setText("通兑券抵扣");
                break;
            case 4:
                tv_quan_name.setText("补贴券抵扣");
                break;
            case 6:
                tv_quan_name.setText("兑换券抵扣");
                break;
            default:
                tv_quan_name.setText("券抵扣");
                break;
        }
    }

    //物流信息
    private void loadLogistics(String id, String name, String orderId) {

        // Sends the tracking number and order id; the name argument is not part of the body.
        FormBody body = new FormBody.Builder()
                .add("courierNumber", id)
                .add("orderId", orderId)
                .build();
        StoreApi.fetchLogistics(body, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                // Empty data returns without touching the views, so the logistics line keeps its
                // previous text.
                if (TextUtils.isEmpty(data)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WuliuBean bean = gson.fromJson(data, WuliuBean.class);
                        // Only the first trace entry is shown, with its context and time; an empty
                        // list or a null context shows the failure text instead.
                        if (bean.data.size() != 0 && bean.data.get(0).context != null) {
                            tvOrderDetail.setText(bean.data.get(0).context);
                            tvOrderDetailTime.setText(bean.data.get(0).time);
                        } else {
                            tvOrderDetail.setText("获取物流信息失败");
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                // A failed logistics request leaves the logistics views unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    //订单详情
    private class OrderDetailCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, final String data) {
            // Empty data returns before any UI work, so whatever was rendered before stays on
            // screen.
            if (TextUtils.isEmpty(data)) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<FindOrderAllDetailBean> parsed = JsonUtils.jsonToList(data, FindOrderAllDetailBean.class);
                    // An empty list leaves every view and orderList as they were.
                    if (parsed.size() != 0) {
                        orderList = parsed;

                        // Sums yunFuBao over all items and skips null values, so items "1.5", null
                        // and "2" give 3.5. A non-numeric value throws NumberFormatException
                        // inside this runnable.
                        double yunfubaoZhi = 0;
                        for (FindOrderAllDetailBean bean : orderList) {
                            String tempBao = bean.specialParameterDetailVo.yunFuBao;
                            if(tempBao != null) {
                                yunfubaoZhi += Double.valueOf(tempBao);
                            }
                        }
                        mTvExchangeChain.setText(MoneyFormatter.formatWithCommas(String.valueOf(yunfubaoZhi)));

                        // The header fields (order number, recipient, address, creation time, shop
                        // name) all come from the first item.
                        tvOrderId.setText("订单编号：" + orderList.get(0).id);
                        tvOrderDetailShname.setText("收货人：" + orderList.get(0).recipients + "        " + orderList.get(0).phone);
                        tvOrderDetailAddress.setText("收货地址：" + orderList.get(0).recipientsAddress);
                        tvCreateTime.setText("创建时间：" + orderList.get(0).createTime);
                        adapter.setBeans(orderList);
                        tvShopName.setText(orderList.get(0).merchantName);
                        tvGoodsPrice.setText("¥" + MoneyFormatter.formatWithCommas(orderList.get(0).totalPrice));
                        // An empty totalPrice counts as 0; otherwise it must parse as a double here.
                        double money = "".equals(orderList.get(0).totalPrice) ? 0 : Double.parseDouble(orderList.get(0).totalPrice);
                        // A freight of zero or less shows "包邮". Otherwise the raw double is shown
                        // unformatted, so 8 appears as "8.0".
                        double yunPrice = orderList.get(0).freight;
                        if (yunPrice <= 0) {
                            tvYunFei.setText("包邮");
                        } else {
                            tvYunFei.setText(yunPrice + "");
                        }
                        // The order total is totalPrice plus freight, so "100" and 8.0 give 108.0
                        // before comma formatting.
                        tvOrderAllPrice.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(money + yunPrice)));
                        couponDeductionView.setText("- ¥" + MoneyFormatter.formatWithCommas(String.valueOf(orderList.get(0).orders_union_pay_amount)));
                        // A non-null expireTime restarts the countdown and replaces any running
                        // one; a null expireTime hides the timer, but a tick already queued can
                        // still run against the earlier overTime.
                        if (orderList.get(0).expireTime != null) {
                            startCountdown(orderList.get(0).expireTime);
                        } else {
                            tvTimer.setVisibility(View.GONE);
                        }

                        // The applySales flag drives both the after-sales button label here and
                        // the rltShouhuo visibility below.
                        if (orderList.get(0).applySales == 1) {
                            btnOrderDetailTuihuan.setText("申请售后");
                        } else {
                            btnOrderDetailTuihuan.setText("售后详情");
                        }

                        if (orderList.get(0).applySales == 1) {
                            rltShouhuo.setVisibility(View.VISIBLE);
                        } else {
                            if (orderList.get(0).orderReturnsDetailReturnsStatus == 2) {
                                rltShouhuo.setVisibility(View.VISIBLE);
                            } else {
                                rltShouhuo.setVisibility(View.GONE);
                            }
                        }
                        // Each successful render also chains a logistics refresh for the first
                        // item's tracking number.
                        loadLogistics(orderList.get(0).mailNo, orderList.get(0).expTextName, orderList.get(0).id);
                        // Labels the paid amount by payType: 3, 4 and 5 get specific names and any
                        // other value gets the plain label.
                        switch (orderList.get(0).payType) {
                            case 3:
                                tvPayName.setText("实付款（通兑券）");
                                break;
                            case 4:
                                tvPayName.setText("实付款（补贴券）");
                                break;
                            case 5:
                                tvPayName.setText("实付款（现金券）");
                                break;
                            default:
                                tvPayName.setText("实付款");
                                break;
                        }
                        // Must run after orderList is assigned above, since showCouponName reads
                        // orderList.get(0).
                        showCouponName();

                        // With a deduction, the amount paid is totalPrice plus freight minus
                        // union_pay_amount, so 100 + 8 - 20 gives 88. For a payType other than 3,
                        // 4 or 5 the deduction row is hidden, yet the subtraction still applies.
                        if(orderList.get(0).union_pay_amount != 0.0) {
                            rltYunFuBaoOff.setVisibility(View.VISIBLE);
                            unionPayAmount =orderList.get(0).union_pay_amount;
                            tvYunfubaoOff.setText("-¥" + unionPayAmount);
                            switch (orderList.get(0).payType) {
                                case 3:
                                    mTvDeduction.setText(getString(R.string.text_consume_integral) + getString(R.string.text_deduction));
                                    break;
                                case 4:
                                    mTvDeduction.setText(getString(R.string.text_duilian_integral) + getString(R.string.text_deduction));
                                    break;
                                case 5:
                                    mTvDeduction.setText(getString(R.string.text_yfb) + getString(R.string.text_deduction));
                                    break;
                                default:
                                    rltYunFuBaoOff.setVisibility(View.GONE);
                                    break;
                            }
                            // An empty totalPrice shows "¥ 0.00" and ignores freight; any other
                            // value must parse as a double.
                            if(!"".equals(orderList.get(0).totalPrice)){
                                double tempTotal = Double.valueOf(orderList.get(0).totalPrice)+ orderList.get(0).freight - unionPayAmount;
                                tvPay.setText("¥"+ MoneyFormatter.formatWithCommas(Double.toString(tempTotal)));
                            }else{
                                tvPay.setText("¥ 0.00");
                            }

                        }else {
                            rltYunFuBaoOff.setVisibility(View.GONE);
                            // Without a union-pay deduction, the amount paid is totalPrice plus freight.
                            tvPay.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(money + orderList.get(0).freight)));
                        }
                        // Hides the action buttons after every render when opened from logistics;
                        // nothing ever shows them again.
                        if (fromWuliu) {
                            btnContainer.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    //联系商家
    private class ServiceContactCallback implements ResultCallback {

        @Override
        public void onResult2(String code, String desc, final String data) {
            // No data means no dialog: only the loading indicator is hidden.
            if (TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // Parsed on the UI thread. The dialog shows afterTel as the hotline unless it
                    // is exactly the empty string, in which case the trimmed order telPhone is
                    // used.
                    final HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);
                    String mobile = orderList.get(0).telPhone;
                    // Same trimming as the click handler: the last 11 characters of telPhone, or
                    // all of it when shorter. This is only the fallback hotline, used when the
                    // merchant IM info carries no afterTel.
                    final String fallbackPhone = mobile.substring(Math.max(0, mobile.length() - 11), mobile.length());
                    PublicDialog.Builder publicDialogView = new PublicDialog.Builder(OrderDetailWaitGetGoodsActivity.this, PublicDialog.STYLE_VALUE_ERROR);
                    publicDialogView.setMessage(" 商家客服热线\n" + (("".equals(hxInforBean.afterTel) ? fallbackPhone : hxInforBean.afterTel)))
                            .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ImChatHelper toImChatPage = new ImChatHelper();
                                    toImChatPage.setChatInfo(orderList.get(0).merchantId,
                                            orderList.get(0).productId, orderList.get(0).productName, orderList.get(0).merchantName, hxInforBean.ImAccount);
                                    toImChatPage.openChat(OrderDetailWaitGetGoodsActivity.this, hxInforBean.ImAccount);
                                }
                            }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                                // Dials the same number the dialog displays, chosen by the same
                                // empty-afterTel rule.
                                StringUtils.callPhone(OrderDetailWaitGetGoodsActivity.this, ("".equals(hxInforBean.afterTel) ? fallbackPhone : hxInforBean.afterTel), 0);

                        }
                    })
                            .setIconClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            });

        }

        @Override
        public void onResult3(String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    //收货倒计时
    private String overTime = "";
    /**
     * Each message compares now with overTime. While the expiry is in the future it redraws the
     * remaining time and queues the next tick one second later; once the expiry is reached it
     * hides the timer and drops pending ticks. It is created with the activity, so it runs on the
     * main looper.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Calendar nowcalendar = Calendar.getInstance();
            nowcalendar.setTime(new Date());

            try {
                Date overTimeDate = dateFormat.parse(overTime);
                Calendar overCalendar = Calendar.getInstance();
                overCalendar.setTime(overTimeDate);
                if (nowcalendar.getTimeInMillis() < overCalendar.getTimeInMillis()) {
                    // When the activity is finishing, no tick is queued, which ends the chain.
                    if (!isFinishing()){
                        tvTimer.setVisibility(View.VISIBLE);
                        // Splits the remaining milliseconds into whole days, hours, minutes and
                        // seconds: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                        long newTime = overCalendar.getTimeInMillis() - nowcalendar.getTimeInMillis();
                        // 计算差多少天
                        long day = newTime / (24 * 60 * 60 * 1000);
                        // 计算差多少小时
                        long hour = newTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                        // 计算差多少分钟
                        long min = newTime % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                        // 计算差多少秒
                        long s = newTime % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
                        String sDay;
                        // Pads each part to two digits, so 1 becomes "01"; values of 100 or more
                        // keep all their digits.
                        if(day >=10){
                            sDay=Long.toString(day);
                        }else{
                            sDay="0"+Long.toString(day);
                        }
                        String sHour;
                        if(hour>=10){
                            sHour=Long.toString(hour);
                        }else{
                            sHour="0"+Long.toString(hour);
                        }
                        String sMin;
                        if(min>=10){
                            sMin=Long.toString(min);
                        }else{
                            sMin="0"+Long.toString(min);
                        }
                        String sS;
                        if(s>=10){
                            sS=Long.toString(s);
                        }else{
                            sS="0"+Long.toString(s);
                        }
                        // Only days, hours and minutes are displayed, so the visible text changes
                        // once a minute even though the handler runs every second. The 90,061,000
                        // ms example reads "还剩01天01时01分".
                        tvTimer.setText("还剩" + sDay + "天" + sHour + "时" + sMin + "分");
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (overCalendar.getTimeInMillis() <= nowcalendar.getTimeInMillis()) {
                    if (!isFinishing()) {
                        tvTimer.setVisibility(View.GONE);
                        countdownHandler.removeMessages(0);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Clearing queued messages first keeps a single tick chain when the detail reloads; the first
     * tick is sent at once so the timer shows without a one-second delay.
     */
    public void startCountdown(String overTime) {
        this.overTime = overTime;
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }
}
