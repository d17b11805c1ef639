/*
 * Shows one order that is waiting to be shipped. The order id from the launching intent is posted
 * to the detail endpoint, and OrderDetailCallback fills the header, price rows and goods list from
 * the returned items, then asks for logistics for the first item. orderList is shared by the click
 * handlers and stays null until a non-empty response arrives, so most handlers do nothing before
 * then. A separate request loads the exchange-chain rules for the rule dialog. The call button
 * fetches merchant contact data, and ServiceHotlineCallback turns it into a dialog that offers
 * online chat or a phone call. Any OrderChangedEvent reloads the detail.
 */
package com.zalverix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zalverix.store.activity.shouhou.TuiKuanDetailActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.adapter.MyOrderAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.AwardRulesBean;
import com.zalverix.store.bean.FindOrderAllDetailBean;
import com.zalverix.store.bean.HXInforBean;
import com.zalverix.store.bean.WuliuBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.StringUtils;
import com.zalverix.store.utils.chat.ImChatHelper;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;
import app.http.ResultCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.FormBody;

public class OrderDetailWaitSendGoodsActivity extends MyBaseActivity {
    /**
     * Read once from the intent in initData. It is sent in every detail request and is the value
     * copied to the clipboard.
     */
    private String orderId;
    private MyOrderAdapter orderGoodsAdapter;
    /**
     * Stays null until a response parses to at least one item. Header, price and button fields
     * come from index 0 only, while the whole list goes to the adapter and into the yunFuBao sum.
     */
    private ArrayList<FindOrderAllDetailBean> orderList;
    /**
     * Set by refreshPrice when the first item has a non-zero union_pay_amount, and subtracted from
     * the pay total in refreshPayAmount.
     */
    private double unionPayAmount = 0.00d;

    @BindView(R.id.tvState)
    TextView tvState;                            // 状态
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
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
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tdqdk)
    TextView tdqdk;
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPayname)
    TextView tvPayname;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.btn_order_detail_tuikuan)
    Button btnOrderDetailTuikuan;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    /**
     * Stays null until the rules request parses. While it is null, or its name or valueKey is
     * empty, tapping the rule icon does nothing.
     */
    private AwardRulesBean awardRules;
    /**
     * Built on the first tap and reused after that, so later changes to awardRules do not change
     * its title or message.
     */
    private TipDialog ruleDialog;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.tv_order_detail_time)
    TextView tv_order_detail_time;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_wait_send_goods;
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
        orderId = getIntent().getStringExtra("orderId");
        // The adapter is created and attached before the first request, so OrderDetailCallback can
        // call setBeans on it without a null check.
        orderGoodsAdapter = new MyOrderAdapter(this);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(orderGoodsAdapter);
        requestOrderDetail();
        requestAwardRules();
    }

    /**
     * Any OrderChangedEvent on the main thread reloads the order detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(OrderChangedEvent event) {
        requestOrderDetail();
    }

    /**
     * Posts the order id as the form field "id". OrderDetailCallback parses the result and applies
     * it on the UI thread.
     */
    private void requestOrderDetail() {
        FormBody formBody = new FormBody.Builder()
                .add("id", orderId)
                .build();
        StoreApi.fetchOrderAllDetail(formBody, new OrderDetailCallback());
    }

    private void requestAwardRules() {
        // onResult2 parses on the callback's thread without switching to the UI thread. A parse
        // failure is only printed, so awardRules keeps its previous value.
        StoreApi.fetchAwardRules(new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                try {
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                // A failure after the screen is closing or destroyed shows no toast.
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(desc);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.tvCopy, R.id.rltWuliu, R.id.rltCall, R.id.iv_exchange_chain_rule, R.id.tvShopName, R.id.btn_order_detail_tuikuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCopy://复制
                copyOrderId();
                break;
            case R.id.rltWuliu://查看物流
                openLogistics();
                break;
            case R.id.rltCall://拨打电话联系商家
                dialPhone();
                break;
            case R.id.iv_exchange_chain_rule:
                showExchangeChainRule();
                break;
            case R.id.tvShopName:// 进入商店
                goToStore();
                break;
            case R.id.btn_order_detail_tuikuan:
                openAfterSales();
                break;
        }
    }

    /**
     * Semicolons in valueKey become line breaks, so "rule one;rule two" shows as two lines in the
     * dialog.
     */
    private void showExchangeChainRule() {
        if (awardRules != null && !TextUtils.isEmpty(awardRules.name) && !TextUtils.isEmpty(awardRules.valueKey)) {
            String message = awardRules.valueKey.replace(";", "\n");
            if (ruleDialog == null) {
                ruleDialog = new TipDialog(this);
                ruleDialog.setTitleText(awardRules.name);
                ruleDialog.setMessage(message);
                ruleDialog.setButtonColor(getResources().getColor(R.color.color_14ab10));
                ruleDialog.setButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            ruleDialog.show();
        }
    }

    /**
     * Uses only the first item. applySales 1 opens the application screen with type 3 and the
     * no-reason return flag. Any other value opens the existing after-sales detail for that
     * product and sale_no.
     */
    private void openAfterSales() {//申请售后
        if (orderList.get(0).applySales == 1) {
            Intent intent = new Intent(this, ExchangeNewActivity.class);
            intent.putExtra("orderProductId", orderList.get(0).orderProductId);
            intent.putExtra("sevenDayTuihuo", orderList.get(0).isNoRenson);
            intent.putExtra("type", 3);
            intent.putExtra("isThirdJoin", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TuiKuanDetailActivity.class);
            intent.putExtra("orderProductId", orderList.get(0).orderProductId);
            intent.putExtra("sale_no", orderList.get(0).sale_no);
            startActivity(intent);
        }
    }

    /**
     * Opens the store of the first item's merchant.
     */
    private void goToStore() {
        if (orderList != null) {
            Intent i = new Intent(getBaseContext(), StoreActivity.class);
            i.putExtra("merchantId", orderList.get(0).merchantId);
            startActivity(i);
        }
    }
    /**
     * Handles the merchant contact response started by dialPhone. Every path hides the loading
     * indicator that dialPhone showed.
     */
    private class ServiceHotlineCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    // afterTel is used only when it is not exactly the empty string. Otherwise the
                    // trimmed merchant phone is shown and dialled instead.
                    final HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);
                    String telPhone = orderList.get(0).telPhone;
                    // Keeps the last 11 characters of the merchant phone, so "8613812345678"
                    // becomes "13812345678". A shorter telPhone is kept whole.
                    final String username = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
                    PublicDialog.Builder publicDialogView = new PublicDialog.Builder(OrderDetailWaitSendGoodsActivity.this, PublicDialog.STYLE_VALUE_ERROR);
                    publicDialogView.setMessage(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel))
                            .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ImChatHelper toImChatPage = new ImChatHelper();
                                    // The chat is prepared from the first item's merchant and
                                    // product, and it is addressed to the ImAccount from the
                                    // response.
                                    toImChatPage.prepare(orderList.get(0).merchantId, orderList.get(0).productId,
                                            orderList.get(0).productName, orderList.get(0).merchantName, hxInforBean.ImAccount);
                                    toImChatPage.startChat(OrderDetailWaitSendGoodsActivity.this,hxInforBean.ImAccount);
                                }
                            }).setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Dials the same number that the dialog message shows.
                            StringUtils.callPhone(OrderDetailWaitSendGoodsActivity.this, "".equals(hxInforBean.afterTel) ? username : hxInforBean.afterTel, 0);
                        }
                    }).setIconClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(desc);
                }
            });
        }
    }

    /**
     * Works only after the detail has loaded. A user who is not logged in is sent to the login
     * check, and no request is made.
     */
    private void dialPhone() {
        if (orderList != null) {
            String telPhone = orderList.get(0).telPhone;
            telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
            if (LoginManager.isLoggedIn()) {
                // The loading indicator stays up until ServiceHotlineCallback hides it in either
                // result.
                showLoading2();
                FormBody formBody = new FormBody.Builder()
                        .add("merchantId", orderList.get(0).merchantId)
                        .build();
                // Looks up contact data by the first item's merchantId.
                StoreApi.fetchHyphenateMerchantInfo(formBody, new ServiceHotlineCallback());
            } else {
                ActivityNavigator.checkLogin(activity);
            }
        }
    }

    /**
     * Copies the id from the intent, not the loaded item's id. It is still gated on orderList, so
     * it works only after the detail has loaded.
     */
    private void copyOrderId() {
        if (orderList != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, orderId);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort(this, "复制成功");
        }
    }

    /**
     * Passes the first item's courier number as "id", the courier name as "name" and the loaded
     * order id as "orderId".
     */
    private void openLogistics() {
        if (orderList != null) {
            Intent i = new Intent(this, LogisticsDetailActivity.class);
            i.putExtra("id", orderList.get(0).mailNo);
            i.putExtra("name", orderList.get(0).expTextName);
            i.putExtra("orderId", orderList.get(0).id);
            startActivity(i);
        }
    }

    /**
     * Picks the pay total from union_pay_amount. For example, totalPrice "100", freight 10 and
     * union 30 show the deduction row and pay 100 + 10 − 30 = 80. With union 0 the row is hidden
     * and pay is 110. An empty totalPrice counts as 0.
     */
    private void refreshPrice() {
        // 账户抵扣云付宝
        if (orderList.get(0).union_pay_amount != 0) {
            rltYunFuBaoOff.setVisibility(View.VISIBLE);
            this.unionPayAmount = orderList.get(0).union_pay_amount;
            // The amount is joined as a raw double without the formatter, so 30 is shown as
            // "-¥30.0".
            tvYunfubaoOff.setText("-\u00A5" + this.unionPayAmount);
            // This must run after the row is made visible, because it hides the row again for pay
            // types other than 3, 4 and 5.
            updateDeductionLabel();
            refreshPayAmount();
        } else {
            rltYunFuBaoOff.setVisibility(View.GONE);
            tvPay.setText("\u00A5" + MoneyFormatter.formatWithCommas(String.valueOf(("".equals(orderList.get(0).totalPrice) ? 0 : Double.parseDouble(orderList.get(0).totalPrice))
                    + orderList.get(0).freight)));
        }
    }

    /**
     * An empty totalPrice shows zero and returns before tv_quan_name is set, so the coupon label
     * keeps its earlier text.
     */
    private void refreshPayAmount() {
        if ("".equals(orderList.get(0).totalPrice)) {
            tvPay.setText("\u00A5 0.00");
            return;
        }
        // Double.valueOf throws on a non-empty string that is not a number. Only the empty string
        // is guarded above.
        double payAmount = Double.valueOf(orderList.get(0).totalPrice) + orderList.get(0).freight - this.unionPayAmount;
        tvPay.setText("\u00A5" + MoneyFormatter.formatWithCommas(Double.toString(payAmount)));
        // Types 3, 4 and 6 get their own coupon labels, and every other type gets the generic one.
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

    /**
     * Types 3, 4 and 5 set the deduction label. For any other type the deduction row is hidden,
     * but refreshPayAmount still subtracts the amount.
     */
    private void updateDeductionLabel() {
        int payType = orderList.get(0).payType;
        if (payType == 3) { //通兑券
            mTvDeduction.setText(getString(R.string.text_consume_integral) + getString(R.string.text_deduction));
        } else if (payType == 4) { //兑联
            mTvDeduction.setText(getString(R.string.text_duilian_integral) + getString(R.string.text_deduction));
        } else if (payType == 5) {//yfb
            mTvDeduction.setText(getString(R.string.text_yfb) + getString(R.string.text_deduction));
        } else {
            rltYunFuBaoOff.setVisibility(View.GONE);
        }
    }

    /**
     * The button container is shown only when the first item's special type is present and not 1.
     * A null type hides it.
     */
    private void updateButtonVisibility() {
        if (orderList.get(0).specialParameterDetailVo.type != null) {
            if (orderList.get(0).specialParameterDetailVo.type.intValue() == 1) {
                btnContainer.setVisibility(View.GONE);
            } else {
                btnContainer.setVisibility(View.VISIBLE);
            }
        } else {
            btnContainer.setVisibility(View.GONE);
        }
    }

    private void startCall(String telPhone) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Applies a detail response. Empty data returns without a toast and leaves the screen
     * unchanged.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-empty response replaces the whole list. An empty list returns before
                    // any change, so the previous values stay on screen.
                    ArrayList<FindOrderAllDetailBean> parsed = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                    if (parsed.size() == 0) {
                        return;
                    }
                    orderList = parsed;

                    double yunfubao = 0.0d;
                    // Adds yunFuBao over every item and skips nulls, so "1.5" and "2" show as 3.5
                    // in the exchange-chain view.
                    for (FindOrderAllDetailBean detailBean : orderList) {
                        String yunFuBao = detailBean.specialParameterDetailVo.yunFuBao;
                        if (yunFuBao != null) {
                            yunfubao += Double.valueOf(yunFuBao);
                        }
                    }
                    mTvExchangeChain.setText(MoneyFormatter.formatWithCommas(String.valueOf(yunfubao)));
                    tvOrderId.setText("订单编号：" + orderList.get(0).id);
                    tvOrderDetailShname.setText("收货人：" + orderList.get(0).recipients + "        " + orderList.get(0).phone);
                    tvOrderDetailAddress.setText("收货地址：" + orderList.get(0).recipientsAddress);
                    tvCreateTime.setText("创建时间：" + orderList.get(0).createTime);
                    tvShopName.setText(orderList.get(0).merchantName);
                    // Formats the totalPrice string directly. The numeric parse and the
                    // empty-string guard come only after this line.
                    tvGoodsPrice.setText("\u00A5" + MoneyFormatter.formatWithCommas(orderList.get(0).totalPrice));

                    double productPrice = "".equals(orderList.get(0).totalPrice) ? 0 : Double.parseDouble(orderList.get(0).totalPrice);
                    double freight = orderList.get(0).freight;
                    // Zero or negative freight shows the free-shipping text. Other values are
                    // shown as a raw double, so 8 appears as "8.0".
                    if (freight <= 0) {
                        tvYunFei.setText("包邮");
                    } else {
                        tvYunFei.setText("" + freight);
                    }
                    // The order total is product plus freight, so 100 and 8 show as ¥108.0 after
                    // formatting.
                    tvOrderAllPrice.setText("\u00A5" + MoneyFormatter.formatWithCommas(String.valueOf(productPrice + freight)));
                    // 抵扣
                    tdqdk.setText("- \u00A5" + MoneyFormatter.formatWithCommas(String.valueOf(orderList.get(0).orders_union_pay_amount)));
                    orderGoodsAdapter.setBeans(orderList);
                    final int applySales = orderList.get(0).applySales;
                    // Values 2 and 3 share the detail label. Any other value leaves the button
                    // text as it was before.
                    switch (applySales) {
                        case 1:
                            btnOrderDetailTuikuan.setText("申请售后");
                            break;
                        case 2:
                            btnOrderDetailTuikuan.setText("售后详情");
                            break;
                        case 3:
                            btnOrderDetailTuikuan.setText("售后详情");
                            break;
                    }

                    updateButtonVisibility();
                    // Logistics are fetched again on every successful detail load, including
                    // reloads triggered by OrderChangedEvent.
                    loadLogistics(orderList.get(0).mailNo, orderList.get(0).expTextName, orderList.get(0).id);

                    // Type 5 gets the cash-coupon label, types 3 and 4 get their own, and all
                    // other types get the plain label.
                    int payType = orderList.get(0).payType;
                    if (payType == 3) {
                        tvPayname.setText("实付款（通兑券）");
                    } else if (payType == 4) {
                        tvPayname.setText("实付款（补贴券）");
                    } else if (payType != 5) {
                        tvPayname.setText("实付款");
                    } else {
                        tvPayname.setText("实付款（现金券）");
                    }
                    // Runs last, after the pay-type labels, and sets tvPay from the loaded item.
                    refreshPrice();
                }
            });
        }

        @Override
        public void onResult3(final String code, final String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(desc);
                }
            });
        }
    }

    /**
     * Posts the courier number and order id, and shows the first trace entry below the order.
     */
    private void loadLogistics(final String id, String name, final String orderId) {
        FormBody formBody = new FormBody.Builder()
                .add("courierNumber", id)
                .add("orderId", orderId)
                .build();
        StoreApi.fetchLogistics(formBody, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WuliuBean bean = gson.fromJson(data, WuliuBean.class);
                        // An empty trace list or a null first context shows the failure text, and
                        // the time view keeps its previous text.
                        if (bean.data.size() == 0 || bean.data.get(0).context == null) {
                            tv_order_detail.setText("获取物流信息失败");
                        } else {
                            tv_order_detail.setText(bean.data.get(0).context);
                            tv_order_detail_time.setText(bean.data.get(0).time);
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(desc);
                    }
                });
            }
        });
    }
}
