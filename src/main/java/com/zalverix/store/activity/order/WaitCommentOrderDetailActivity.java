/*
 * Shows one order at the stage where it awaits a comment. It reads the order id and flags from the
 * launching intent, fetches the order's items, and fills the header, prices, after-sale button
 * text and reward button from the first item, while the adapter lists every item. Each successful
 * detail load also starts a logistics lookup. Award rules are fetched alongside and are only read
 * when the rule icon is tapped. orderList, yunFuBaoTotal and orderNumber are written by the detail
 * callback and read by the click handlers, so those actions depend on a detail load having
 * finished. The detail is fetched again after a comment or after-sale screen returns RESULT_OK, or
 * when an OrderChangedEvent reaches onUpdateOrder.
 */
package com.zalverix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.dalvilin.base.view.CommonDialog;
import com.zalverix.store.R;
import com.zalverix.store.activity.CommentActivity;
import com.zalverix.store.activity.ExchangeNewActivity;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.shouhou.HuanHuoDetalilActivity;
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
import app.http.ResultCallback;
import app.model.OrderChangedEvent;
import app.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.FormBody;

/**
 * Description：待评价界面
 */
public class WaitCommentOrderDetailActivity extends MyBaseActivity {


    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tdqdk)
    TextView tdqdk;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.btn_order_detail_pingjia)
    Button btnOrderDetailPingjia;
    @BindView(R.id.btn_order_detail_huanhuo)
    Button btnOrderDetailHuanhuo;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;

    @BindView(R.id.tv_get_award)
    TextView mTvGetAward;//领取奖励

    /**
     * Created in initData and attached to rcvList. The detail callback hands it the whole item
     * list on each successful load.
     */
    private MyOrderAdapter orderAdapter;
    /**
     * Stays null until the first non-empty detail response. After that it is replaced as a whole
     * on each reload and is never set to an empty list. So once it is non-null, get(0) has an
     * item.
     */
    private ArrayList<FindOrderAllDetailBean> orderList;
    /**
     * Comes from the "orderId" extra. It is posted as "id" to load the detail and is the value
     * copied by copyOrderId.
     */
    private String orderId;//订单id
    private String yunFuZhi;//订单的云复值
    /**
     * Comes from the "isWuliu" extra. It is only applied at the end of a successful detail load,
     * so the buttons stay visible until then.
     */
    private boolean hideButtons = false;//为true时隐藏界面下方的按钮栏
    /**
     * Assigned only when the first item's union_pay_amount is nonzero. Otherwise it keeps its
     * earlier value, 0 on the first load.
     */
    private double yunFuBaoDeduction = 0; // 云复宝抵扣金额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_wait_pingjia;
    }


    /**
     * Reset to 0 and summed again on each successful load. Three things depend on it: whether the
     * reward button is shown, the tap gate in onViewClicked, and the amount in the confirm dialog.
     */
    private double yunFuBaoTotal;//订单中的云复宝总数
    /**
     * The first item's id, posted as "id" to the award request. The tap gate requires it to be
     * non-empty.
     */
    private String orderNumber;//订单编号
    /**
     * Sum of awardStatus over all items. A positive sum shows the claim label, and zero or less
     * shows the claimed label.
     */
    private int awardStatusSum;//奖励的领取状态之和



    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;//扣除金额的Label
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;//兑换链金额
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;


    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void initData() {
        // The layout manager and adapter are set before the first request, so the callback's
        // setBeans has an attached list to fill.
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // The extras are read before loadOrderDetail, because that request posts orderId. The
        // detail and award-rule requests then run with no ordering between them.
        orderId = getIntent().getStringExtra("orderId");
        yunFuZhi = getIntent().getStringExtra("yunfuzhi");
        hideButtons = getIntent().getBooleanExtra("isWuliu", false);
        orderAdapter = new MyOrderAdapter(this);
        rcvList.setAdapter(orderAdapter);

        loadOrderDetail();
        loadAwardRules();
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {


        // Each path of OrderDetailCallback hides this indicator again: data, empty data and
        // failure.
        showLoading2();


        FormBody getParams = new FormBody.Builder().add("id", orderId).build();
        // The reply comes back through OrderDetailCallback. onResult2 carries the JSON list and
        // onResult3 carries a failure message.
        StoreApi.fetchOrderAllDetail(getParams, new OrderDetailCallback());


    }






    /**
     * Turns the detail reply into screen state. Every branch moves its work onto the UI thread
     * with runOnUiThread before touching views.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {


            // Null or empty data only hides the indicator. Every view and field then stays as it
            // was.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();

                        // Parses the reply as a list of items. The rest of the screen reads the
                        // first item, except the adapter and the two sums, which use all items.
                        ArrayList<FindOrderAllDetailBean> parsed = JsonUtils.parseList(data, FindOrderAllDetailBean.class);

                        // An empty list leaves every view and orderList as they were. get(0)
                        // below relies on at least one item.
                        if (parsed.size() != 0) {
                            orderList = parsed;

                            /**
                             * 遍历该订单中的云复宝总数
                             */
                            yunFuBaoTotal = 0;
                            // Items whose yunFuBao is null are skipped. Values "2.5" and "1" give
                            // 3.5. A non-numeric string throws NumberFormatException from
                            // Double.valueOf.
                            for (FindOrderAllDetailBean orderAllDetailBean : orderList) {
                                if (orderAllDetailBean.specialParameterDetailVo.yunFuBao != null) {
                                    yunFuBaoTotal = yunFuBaoTotal + Double.valueOf(orderAllDetailBean.specialParameterDetailVo.yunFuBao);
                                }
                            }

                            orderNumber = orderList.get(0).id;



                            // The reward button is shown only for a positive total and applySales
                            // 1 or 3. In any other case its visibility is not touched here.
                            // Example: a total of 3.5 with applySales 2 leaves the button as the
                            // layout or an earlier load set it.
                            if (yunFuBaoTotal > 0 && (orderList.get(0).applySales == 1 || orderList.get(0).applySales == 3)) {
                                mTvGetAward.setVisibility(View.VISIBLE);
                                awardStatusSum = 0;
                                for (int i = 0; i < orderList.size(); i++) {
                                    // Example: awardStatus values 1 and 0 give 1, so the claim
                                    // label with the red background is shown.
                                    awardStatusSum = awardStatusSum + orderList.get(i).awardStatus;
                                }
                                if (awardStatusSum > 0) {//奖励未领取
                                    mTvGetAward.setText(getString(R.string.text_get));
                                    mTvGetAward.setBackgroundResource(R.drawable.shape_ff5041_6rd);
                                } else {//已领取
                                    mTvGetAward.setText(getString(R.string.text_already_get));
                                    mTvGetAward.setBackgroundResource(R.drawable.shape_dcdcdc_6rd);
                                }
                            }



                            // The double is turned into text by string concatenation before
                            // formatting, so 3.5 is passed in as "3.5".
                            mTvExchangeChain.setText(MoneyFormatter.formatWithCommas("" + yunFuBaoTotal));
                            tvShopName.setText(orderList.get(0).merchantName);
                            tvOrderId.setText("订单编号：" + orderList.get(0).id);
                            tvOrderDetailShname.setText("收货人：" + orderList.get(0).recipients +
                                    "        " + orderList.get(0).phone);
                            tvOrderDetailAddress.setText("收货地址：" + orderList.get(0).recipientsAddress);
                            tvCreateTime.setText("创建时间：" + orderList.get(0).createTime);
                            // totalPrice is used here as raw text. goodsTotal below is the parsed
                            // number, which the total and paid rows use.
                            tvGoodsPrice.setText("¥" + MoneyFormatter.formatWithCommas(orderList.get(0).totalPrice));
                            // An empty totalPrice counts as 0; any other value must parse as a
                            // number, or parseDouble throws NumberFormatException.
                            double goodsTotal = "".equals(orderList.get(0).totalPrice) ? 0 : Double.parseDouble(orderList.get(0).totalPrice);
                            // A freight of zero or less shows the free-shipping text. A positive
                            // freight is shown as the plain double text, for example 8.0 becomes
                            // "8.0", without the currency sign or formatter.
                            double yunfei = orderList.get(0).freight;
                            if (yunfei <= 0) {
                                /**
                                 * 如果邮费小于等于0，写入包邮
                                 */
                                tvYunFei.setText("包邮");
                            } else {
                                tvYunFei.setText(yunfei + "");
                            }
                            // Example: totalPrice "100" and freight 8.0 give 108.0. That is passed
                            // to the formatter as "108.0".
                            tvOrderAllPrice.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(goodsTotal + yunfei)));
                            // This row reads orders_union_pay_amount. The deduction row and the
                            // paid amount further down read union_pay_amount.
                            tdqdk.setText("- ¥" + MoneyFormatter.formatWithCommas(String.valueOf(orderList.get(0).orders_union_pay_amount)));
                            orderAdapter.setBeans(orderList);
                            // Any applySales value other than 1, 2 or 3 leaves the button text as
                            // it was. toAfterSalePage uses the same field to choose its target
                            // screen.
                            switch (orderList.get(0).applySales) {
                                case 1:
                                    btnOrderDetailHuanhuo.setText("申请售后");
                                    break;
                                case 2:
                                    btnOrderDetailHuanhuo.setText("售后详情");
                                    break;
                                case 3:
                                    btnOrderDetailHuanhuo.setText("售后详情");
                                    break;
                            }
                            // Started after every successful detail load, with the first item's
                            // tracking number and order id.
                            fetchLogistics(orderList.get(0).mailNo, orderList.get(0).expTextName, orderList.get(0).id);

                            // Maps payType 3, 4 and 5 to labelled paid-amount captions. Any other
                            // value gets the plain caption.
                            int payType = orderList.get(0).payType;
                            switch (payType) {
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
                            //控制券抵扣的Label
                            updateCouponLabel();

                            // A nonzero union_pay_amount switches the paid amount to total plus
                            // freight minus this deduction. Otherwise the paid amount is the goods
                            // price plus freight.
                            if (orderList.get(0).union_pay_amount != 0) {//云复宝抵扣金额不为0
                                rltYunFuBaoOff.setVisibility(View.VISIBLE);

                                // Example: union_pay_amount 20.0 shows "-¥20.0". The double text
                                // is used directly, without the formatter.
                                yunFuBaoDeduction = orderList.get(0).union_pay_amount;
                                tvYunfubaoOff.setText("-" + "¥" + yunFuBaoDeduction);


                                //根据支付的方式的不同，显示抵扣的金额名称
                                if (orderList.get(0).payType == 3) {
                                    // The label depends on payType 3, 4 or 5. Any other payType
                                    // hides the row again, but the paid amount below still
                                    // subtracts the deduction.
                                    mTvDeduction.setText(getString(R.string.text_consume_integral) + getString(R.string.text_deduction));
                                } else if (orderList.get(0).payType == 4) {
                                    mTvDeduction.setText(getString(R.string.text_duilian_integral) + getString(R.string.text_deduction));
                                } else if (orderList.get(0).payType == 5) {
                                    mTvDeduction.setText(getString(R.string.text_yfb) + getString(R.string.text_deduction));
                                } else {
                                    rltYunFuBaoOff.setVisibility(View.GONE);
                                }

                                //如果商品总价为空，则显示0

                                if (!"".equals(orderList.get(0).totalPrice)) {
                                    // Example: totalPrice "100", freight 8.0 and deduction 20.0
                                    // give 108.0 − 20.0 = 88.0, shown through the formatter.
                                    double totalMoney = Double.valueOf(orderList.get(0).totalPrice) + orderList.get(0).freight;
                                    double payMoney = totalMoney - yunFuBaoDeduction;
                                    tvPay.setText("¥" + MoneyFormatter.formatWithCommas(Double.toString(payMoney)));
                                } else {
                                    // With an empty totalPrice this branch shows a fixed zero text
                                    // and ignores freight and the deduction.
                                    tvPay.setText("¥" + " 0.00");
                                }
                            } else {
                                rltYunFuBaoOff.setVisibility(View.GONE);
                                // Without a deduction the paid amount equals the order total, for
                                // example 108.0 for "100" plus 8.0.
                                tvPay.setText("¥" + MoneyFormatter.formatWithCommas(String.valueOf(goodsTotal + orderList.get(0).freight)));
                            }
                            // Only hides the bar. A false flag never makes it visible again.
                            if (hideButtons) {
                                btnContainer.setVisibility(View.GONE);
                            }

                        }

                    }
                });
            } else {
                // Empty data only clears the indicator, as in the first branch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                    }
                });
            }


        }

        /**
         * On failure the indicator is hidden and the server's desc is shown as a short toast. The
         * screen keeps its previous content.
         */
        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    ToastUtils.showShort(getBaseContext(), desc);

                }
            });
        }
    }


    /**
     * 控制券抵扣的Label
     */
    private void updateCouponLabel() {

        // Called only right after orderList is assigned, so the first item exists. This mapping
        // covers payType 3, 4 and 6. A payType of 5 falls to the generic label here, while the
        // paid-amount caption above does map 5.
        int payType = orderList.get(0).payType;
        switch (payType) {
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
        }
    }

    /**
     * 获取物流信息
     *
     * @param courierNumber 快递单号
     * @param name          物流公司
     * @param id            订单id
     */
    private void fetchLogistics(String courierNumber, String name, String id) {



        // Only the tracking number and order id are posted.
        FormBody getParams = new FormBody.Builder().
                add("courierNumber", courierNumber).
                add("orderId", id).
                build();
        // An empty reply to onResult2 leaves both logistics views untouched.
        StoreApi.fetchLogistics(getParams, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                if (!TextUtils.isEmpty(data)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Reads the response with the activity's gson instance. Only the first
                            // entry of data is shown.
                            WuliuBean wuliuBean = gson.fromJson(data, WuliuBean.class);
                            if (wuliuBean.data.size() != 0) {
                                // A null context shows the failure text and leaves the time view
                                // as it was.
                                if (wuliuBean.data.get(0).context == null) {
                                    tvOrderDetail.setText("获取物流信息失败");
                                } else {

                                    tvOrderDetail.setText(wuliuBean.data.get(0).context);
                                    tvOrderDetailTime.setText(wuliuBean.data.get(0).time);
                                }

                            }else {
                                // An empty data list also shows the failure text.
                                tvOrderDetail.setText("获取物流信息失败");
                            }
                        }
                    });
                }


            }

            // A failed request leaves the logistics text as it was.
            @Override
            public void onResult3(String code, String desc) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    /**
     * submitGetAward posts this event on the default bus. When this instance receives it on the
     * main thread, the detail and its logistics are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(OrderChangedEvent event) {

        loadOrderDetail();
    }


    //-----------------------------查询是否有奖惩---------------------------//
    private AwardRulesBean awardRules;
    /**
     * Built on the first tap of the rule icon and reused after that. It keeps the title and
     * message from when it was first built.
     */
    private CommonDialog awardRulesDialog;


    /**
     * 加载奖励规则
     */
    private void loadAwardRules() {


        // Runs without a loading indicator. A parse exception is caught and printed, so awardRules
        // keeps its earlier value and the rule icon does nothing while it is null.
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
                // The failure toast is only shown while the activity is neither finishing nor
                // destroyed.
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

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    /**
     * 领取奖励
     * <p>
     * isNoRenson 为0时直接提交给后台，
     * 否则先弹出确认dialog框，确定后提交给后台
     */
    private void confirmGetAward() {


        // Returns before the first successful detail load. Once orderList is set, its first item
        // is present.
        if (orderList == null || orderList.get(0) == null) {
            return;
        }


        // A nonzero isNoRenson asks for confirmation first. Zero submits at once.
        if (orderList.get(0).isNoRenson != 0) {
            /**
             * 给出dialog提示
             */
            String getYunFuBao = String.format(getString(R.string.text_get_award_dialog_tip), "" + yunFuBaoTotal);

            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle(getYunFuBao);
            dialog.setMessage(null);
            dialog.setTipText(getString(R.string.text_seven_day_tips));
            dialog.setTipColor(getResources().getColor(R.color.color_14ab10));
            dialog.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the request starts. Cancel only dismisses it.
                    dialog.dismiss();
                    submitGetAward();

                }
            });

            dialog.show();

        } else {
            submitGetAward();
        }


    }

    /**
     * 提交领取奖励
     */
    private void submitGetAward() {

        showLoading2();

        // Posts orderNumber, the first item's id, not the intent's orderId.
        FormBody getParams = new FormBody.Builder().add("id", orderNumber).build();
        StoreApi.getAward(getParams, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {


                // Any onResult2 reply is handled as a claim that went through.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideLoading2();

                        // The event is posted before the label changes. onUpdateOrder then reloads
                        // the detail, which sets the label again from the new awardStatus values.
                        EventBus.getDefault().post(new OrderChangedEvent());
                        showToast(getString(R.string.text_get_award_success));
                        // Switching to the claimed label also blocks further taps, because the tap
                        // gate compares the label text with the claim string.
                        mTvGetAward.setText(getString(R.string.text_already_get));
                        mTvGetAward.setBackgroundResource(R.drawable.shape_dcdcdc_6rd);

                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                // The same lifecycle check as loadAwardRules. The indicator is hidden only when
                // the toast is shown too.
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            showToast(desc);

                        }
                    });
                }
            }
        });
    }


    /**
     * A single handler for every clickable view. The view id chooses the action.
     */
    @OnClick({R.id.btn_order_detail_huanhuo,
            R.id.tvShopName,
            R.id.tvCopy,
            R.id.rltCall,
            R.id.btn_order_detail_pingjia,
            R.id.rl_wuliu_detail,
            R.id.tv_get_award,//领取奖励
            R.id.iv_exchange_chain_rule //奖惩规则
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_award://领取奖励

                String getwordStr = getString(R.string.text_get);
                // All three must hold: the button shows the claim text, orderNumber is set and the
                // total is positive. A tap in any other state is ignored.
                if (getwordStr.equals(mTvGetAward.getText().toString()) && !TextUtils.isEmpty(orderNumber) && yunFuBaoTotal > 0) {
                    confirmGetAward();
                }


                break;
            case R.id.iv_exchange_chain_rule://奖惩规则

                // Requires loaded rules with a non-empty name and valueKey. Otherwise the tap does
                // nothing.
                if (awardRules != null && !TextUtils.isEmpty(awardRules.name) && !TextUtils.isEmpty(awardRules.valueKey)) {

                    //规则以分号分隔，替换成换行
                    String valueStr = awardRules.valueKey.replace(";", "\n");

                    // Built only once. Later taps show the same dialog instance.
                    if (awardRulesDialog == null) {

                        awardRulesDialog = new CommonDialog(WaitCommentOrderDetailActivity.this);
                        awardRulesDialog.setTitle(awardRules.name);
                        awardRulesDialog.setMessage(valueStr);
                        awardRulesDialog.setMessageColor(getResources().getColor(R.color.color_14ab10));
                        awardRulesDialog.setNegativeButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    awardRulesDialog.show();
                }


                break;
            case R.id.rl_wuliu_detail://物流详情

                toLogisticsPage();
                break;

            case R.id.rltCall:
                // Does nothing before the first successful detail load.
                if (orderList != null) {

                    String mtelPhone = orderList.get(0).telPhone;
                    String telPhone = mtelPhone.length() > 11 ? mtelPhone.substring(mtelPhone.length() - 11, mtelPhone.length()) : mtelPhone;
                    LoginManager.getInstance();
                    // A logged-in user gets a merchant-info request, which ServiceContactCallback
                    // turns into the contact dialog. A logged-out user is sent to the login check.
                    if (LoginManager.isLoggedIn()) {
                        showLoading2();
                        FormBody postBody = new FormBody.Builder().
                                add("merchantId", orderList.get(0).merchantId).
                                build();

                        // Posts the first item's merchantId. The indicator shown just before is
                        // hidden in each path of ServiceContactCallback.
                        StoreApi.fetchHyphenateMerchantInfo(postBody, new ServiceContactCallback());
                    } else {
                        //如果没有登录，就跳转到登录页面
                        ActivityNavigator.checkLogin(activity);
                    }
                }

                break;
            case R.id.tvCopy:
                copyOrderId();
                break;
            case R.id.tvShopName:
                // Opens the store screen for the first item's merchantId, and only after a detail
                // load.
                if (orderList != null) {
                    Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                    intent.putExtra("merchantId", orderList.get(0).merchantId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_order_detail_pingjia:
                toCommentPage();
                break;
            case R.id.btn_order_detail_huanhuo:
                toAfterSalePage();
                break;
        }
    }


    /**
     * 复制订单id到剪贴板
     */
    private void copyOrderId() {
        // Does nothing until a detail load has set orderList. It copies the intent's orderId as
        // plain text with no label.
        if (orderList != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, orderId);
            cmb.setPrimaryClip(clipData);
            ToastUtils.showShort(this, "复制成功");
        }
    }


    /**
     * 跳转到评论界面
     */
    private void toCommentPage() {

        // Opens the comment screen for the first item only, passing its product, specification and
        // order-product ids.
        Intent commentIntent = new Intent(this, CommentActivity.class);
        commentIntent.putExtra("productId", orderList.get(0).productId);
        commentIntent.putExtra("productSpecificationsId", orderList.get(0).specialParameterDetailVo.id);
        commentIntent.putExtra("orderProductId", orderList.get(0).orderProductId);


        // Request code 20009 is matched in onActivityResult, where RESULT_OK reloads the detail at
        // once.
        startActivityForResult(commentIntent, 20009);

    }

    /**
     * 跳转到物流界面
     */
    private void toLogisticsPage() {
        // Passes the first item's tracking number, courier name and order id. It does nothing
        // before a detail load.
        if (orderList != null) {
            Intent logisticsIntent = new Intent(this, LogisticsDetailActivity.class);
            logisticsIntent.putExtra("id", orderList.get(0).mailNo);
            logisticsIntent.putExtra("name", orderList.get(0).expTextName);
            logisticsIntent.putExtra("orderId", orderList.get(0).id);
            startActivity(logisticsIntent);
        }
    }

    /**
     * 跳转到售后界面
     */
    private void toAfterSalePage() {

        //判断申请售后的状态
        int applySalesStatus = orderList.get(0).applySales;
        // applySales 1 opens the application screen with request code 20001. Every other value,
        // including 2 and 3, opens the after-sale detail screen with no result expected.
        if (applySalesStatus == 1) {
            //申请售后
            Intent intentChange = new Intent(getBaseContext(), ExchangeNewActivity.class);
            intentChange.putExtra("orderProductId", orderList.get(0).orderProductId);
            // isNoRenson is passed on under the key "sevenDayTuihuo". The same field also decides
            // whether confirmGetAward asks first.
            intentChange.putExtra("sevenDayTuihuo", orderList.get(0).isNoRenson);
            intentChange.putExtra("type", 2);
            intentChange.putExtra("isThirdJoin", false);
            startActivityForResult(intentChange, 20001);
        } else {
            Intent hhdIntent = new Intent(getBaseContext(), HuanHuoDetalilActivity.class);
            hhdIntent.putExtra("orderProductId", orderList.get(0).orderProductId);
            hhdIntent.putExtra("sale_no", orderList.get(0).sale_no);
            startActivity(hhdIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the after-sale request, only RESULT_OK with a non-null intent whose requestStatus is
        // 1 triggers a reload. A missing extra reads as 0 and does nothing.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            if (data != null) {
                int requestStatus = data.getIntExtra("requestStatus", 0);

                if (requestStatus == 1) {
                    //申请售后成功
                    mTvGetAward.postDelayed(new Runnable() {
                        // Posted on the reward button's view, so the reload runs on the UI thread
                        // 2000 ms later.
                        @Override
                        public void run() {
                            loadOrderDetail();
                        }
                    }, 2000);

                }
            }
        }


        // A successful return from the comment screen reloads the detail with no delay.
        if (requestCode == 20009 && resultCode == RESULT_OK) {

            loadOrderDetail();
        }
    }

    /**
     * 直接拨打电话
     *
     * @param realphone 电话号码
     */
    private void callPhone(String realphone) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + realphone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 订单详情中获取后台环信信息
     */
    private class ServiceContactCallback implements ResultCallback {


        /**
         * Builds the contact dialog from the merchant's contact data. Empty data or a failure only
         * hides the indicator, and a failure also shows desc as a toast.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Parsed on the UI thread. The dialog reads afterTel and ImAccount from
                        // the result.
                        final HXInforBean hxInforBean = gson.fromJson(data, HXInforBean.class);

                        String mtelPhone = orderList.get(0).telPhone;
                        // Keeps the last 11 characters of telPhone. A value of 11 characters or
                        // fewer is used whole.
                        final String telPhone = mtelPhone.length() > 11 ? mtelPhone.substring(mtelPhone.length() - 11, mtelPhone.length()) : mtelPhone;


                        // The hotline shown is afterTel. When afterTel is the empty string, the
                        // trimmed order phone is shown instead.
                        PublicDialog.Builder builder = new PublicDialog.Builder(WaitCommentOrderDetailActivity.this, PublicDialog.STYLE_VALUE_ERROR);
                        builder.
                                setMessage(" 商家客服热线\n" + ("".equals(hxInforBean.afterTel) ? telPhone : hxInforBean.afterTel)).
                                setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        //构建商品信息
                                        ImChatHelper toImChatPage = new ImChatHelper();
                                        // The chat gets the first item's merchant and product
                                        // details plus the merchant's ImAccount, and then starts
                                        // with that account.
                                        toImChatPage.setGoodsInfo(orderList.get(0).merchantId,
                                                orderList.get(0).productId, orderList.get(0).productName,
                                                orderList.get(0).merchantName, hxInforBean.ImAccount);

                                        toImChatPage.startChat(WaitCommentOrderDetailActivity.this, hxInforBean.ImAccount);
                                    }
                                }).
                                setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Dials the same number the message shows, following the same
                                // empty-string rule for afterTel.
                                StringUtils.callPhone(WaitCommentOrderDetailActivity.this, "".equals(hxInforBean.afterTel) ? telPhone : hxInforBean.afterTel, 0);


                            }
                        }).
                                setCancelListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                });
            } else {
                // No contact data hides the indicator and shows no dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                    }
                });
            }
        }

        /**
         * Failure clears the indicator and shows the server's message as a toast.
         */
        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading2();
                    showToast(desc);
                }
            });
        }
    }


}
