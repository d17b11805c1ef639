/*
 * Drives order confirmation. The goods total and cart groups come from intent extras or a JSON
 * parameter, only checked items are kept, and the server verifies them before the list is shown.
 * Loading the default address starts a freight request and a points balance request, and freight
 * plus the ticked deductions set the displayed total. Paying builds a request from shopCartList,
 * the address and the checkbox states, posts it, and opens PaySelectDialog with the returned
 * order. onPayResult starts the chosen channel through PayHelper, and EventBus strings trigger a
 * status query by orderPayId before CashierResultActivity opens. The callbacks share fields such
 * as shopCartList, yunFeeTotal and orderPayId.
 */
package com.zalverix.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.zalverix.store.R;
import com.zalverix.store.activity.lianfu.NewCashierActivity;
import com.zalverix.store.adapter.OrderListAdapter2;
import com.zalverix.store.api.PayApi;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.OrderConfirmVerifyBean;
import com.zalverix.store.bean.OrderPayBean;
import com.zalverix.store.bean.RequestSubmitOrderPayBean;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.bean.VerifyInfoBean;
import com.zalverix.store.bean.WXBean;
import com.zalverix.store.bean.YunFeiBean;
import com.zalverix.store.bean.YunFuqianBaoMoneyBean;
import com.zalverix.store.bean.order.ConfirmOrderBean;
import com.zalverix.store.dialog.PaySelectDialog;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.libcommon.exit.ExitListener;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.MoneyFormatter;
import com.zalverix.store.utils.NumberFormatUtils;
import com.zalverix.store.utils.PayHelper;
import com.zalverix.store.widget.ObServableScrollView;
import com.zalverix.store.widget.OrderConfirmBar;
import com.zalverix.store.widget.widget.ClickUtils;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认界面
 */
@Route(path = "/commodity/confirmOrder")
public class OrderConfirmActivity extends MyBaseActivity implements PaySelectDialog.OnPayResultListener{
    /**
     * Tag for the request dump that postOrder writes with Log.d.
     */
    private static final String TAG = "YunFuOrderConfirmActivi";
    /**
     * Request codes for startActivityForResult. onActivityResult also handles the literal codes 1
     * and 2 next to these two.
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 1001;
    private static final int REQUEST_ADD_ADDRESS = 1002;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Shown only when the displayed address has isDefailt == 1; see showAddress.
     */
    @BindView(R.id.tv_address_default_tip)
    View tv_address_default_tip;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.rcyc_orderlist)
    RecyclerView rcycOrderlist;
    /**
     * Only its checked state is read, as yfbaoType (1 or 0), when the submit request is built.
     */
    @BindView(R.id.cb_orderconfirm_yunfubao)
    CheckedTextView cbOrderconfirmYunfubao;
    /**
     * Toggled by hand in onViewClicked. Ticking it sets yunfuqbDeduction to the whole
     * yunfuqbBalance, and its state becomes yfmoneyType in the request.
     */
    @BindView(R.id.cb_orderconfirm_yunfuqb)
    CheckedTextView cbOrderconfirmYunfuqb;
    @BindView(R.id.ll_orderconfirm_yunfuqb)
    LinearLayout llOrderconfirmYunfuqb;
    /**
     * Toggled by hand in onViewClicked. Ticking it sets integralDeduction to the whole
     * integralBalance, and its state becomes integralType in the request.
     */
    @BindView(R.id.cb_orderconfirm_yunfujf)
    CheckedTextView cb_orderconfirm_yunfujf;
    @BindView(R.id.ll_orderconfirm_yunfujf)
    LinearLayout llOrderconfirmYunfujf;
    @BindView(R.id.tv_orderconfirm_dcounpon)
    TextView tvOrderconfirmDcounpon;
    /**
     * Payable total with a fullwidth yen prefix. initData, refreshPayInfo and YunFeiCallback each
     * rewrite it, so the last of them to run decides what is shown.
     */
    @BindView(R.id.tv_orderconfirm_money)
    TextView tvOrderconfirmMoney;
    @BindView(R.id.tvYunFujfContent)
    TextView tvYunFujfContent;
    @BindView(R.id.tvYunFuqbContent)
    TextView tvYunFuqbContent;
    @BindView(R.id.rl_orderconfirm_address)
    RelativeLayout rlOrderconfirmAddress;
    @BindView(R.id.rl_orderconfirm_no_address)
    RelativeLayout rlOrderconfirmNoAddress;
    /**
     * Address text of the bottom bar; showAddress fills it with the same district and address text
     * as the card.
     */
    @BindView(R.id.tv_address)
    TextView mTvBottomAddress;
    /**
     * The scroll listener only ever hides this bar: it sets it to GONE when there is no default
     * address or the scroll is above addressHeight.
     */
    @BindView(R.id.ll_address)
    LinearLayout mLlBottomAddress;
    @BindView(R.id.scrollView)
    ObServableScrollView mScrollView;
    @BindView(R.id.v_order)
    View vOrder;
    @BindView(R.id.v_order1)
    View vOrder1;
    /**
     * Built in setupAdapter but attached to the RecyclerView only in the verify callback. It
     * receives data twice: with verifyInfo after verification, and with activityId after freight
     * arrives.
     */
    private OrderListAdapter2 orderAdapter;
    /**
     * Parsed from the address query. Its first element becomes selectedAddress.
     */
    private ArrayList<FindAddressBean> addressList;//选择地址列表
    /**
     * A null value means no address is chosen. onPayClicked refuses to submit then, and
     * buildSubmitBean reads its id, so it must be non-null by that point.
     */
    private FindAddressBean selectedAddress = null;
    private AddressListCallback addressCallback = new AddressListCallback();
    private IntegralCallback integralCallback = new IntegralCallback();
    /**
     * Set to true when the address query returns a non-empty list. Nothing shown here sets it back
     * to false.
     */
    private boolean hasDefaultAddress;
    /**
     * Stays 0 until the first layout pass, when measureAddressHeight stores the address card's
     * measured height.
     */
    private int addressHeight;//选择地址控件高度,用于底部地址的显示
    /**
     * String form of the current payable total. openCashier sends it as "money". It holds "0.00"
     * when deductions exceed goods plus freight.
     */
    private String totalMoneyText = "";
    /**
     * Balances come from the server callbacks. Each deduction is either the full matching balance
     * or 0, depending on its checkbox.
     */
    private double integralBalance = 0;
    private double yunfuqbBalance = 0;
    private double integralDeduction = 0;
    private double yunfuqbDeduction = 0;
    /**
     * Goods subtotal without freight: the "money" extra, or a value derived from the parameter
     * JSON when that extra is 0.
     */
    private double goodsMoney;
    /**
     * needInvoice and invoiceTitle are set from a result with request code 2. invoiceType is 2
     * when an invoice is needed and 1 otherwise.
     */
    private boolean needInvoice = false;
    private String invoiceTitle = "";
    /**
     * Parsed from the verification response and handed to the adapter together with shopCartList.
     */
    private VerifyInfoBean verifyInfo;
    private com.lmj.mypwdinputlibrary.MyInputPwdUtil pwdInputDialog;
    /**
     * submitWithPayWord resets it to "" and submitOrder copies it into the request, so each
     * submission here sends an empty lock id.
     */
    private String exchangeChainLockId;
    /**
     * The checked subset that updateCheckedGroups builds. It holds the same group objects as
     * productGroups, and a group's index here is the adapter position used for remarks.
     */
    private List<ShoppingCarListDetailBean> shopCartList = new ArrayList<>();
    /**
     * Consignee name, phone and address from the submit response, passed on to the result screen.
     */
    private OrderUserInfo contactInfo;
    /**
     * Every cart group as received, from the "data" extra or from the parameter's list when that
     * extra is absent.
     */
    List<ShoppingCarListDetailBean> productGroups = new ArrayList<>();
    /**
     * Sum of the moduleType 1 freight over all groups. It is recomputed from 0 on every freight
     * response.
     */
    private double yunFeeTotal = 0;
    /**
     * From the parameter JSON. loadIntegralInfo sends "1" in its place when it is empty.
     */
    private String activityId;
    /**
     * True when the "zzq" extra is non-empty. It is passed to the adapter and to the cashier
     * screen.
     */
    private boolean zengZhiQuFlag = false;
    private boolean isFridayGoods = false;
    private boolean isYouPinGoods = false;
    /**
     * Latest freight templates. Any entry with moduleType 3 blocks submission in onPayClicked.
     */
    ArrayList<YunFeiBean> yunFeiList;
    /**
     * Bottom bar that holds the total and the coupon selection; buildSubmitBean reads quanTypeID
     * and quanAmont from it.
     */
    OrderConfirmBar orderConfirmBar;
    /**
     * updateCheckedGroups appends one params entry per checked item to it. It is sent as JSON to
     * the verification endpoint.
     */
    private OrderConfirmVerifyBean verifyRequest = new OrderConfirmVerifyBean();
    /**
     * JSON form of ConfirmOrderBean. ARouter injection fills it, and initData falls back to
     * reading the same intent extra.
     */
    @Autowired
    public String parameter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "确认订单";
    }

    @Override
    protected void initData() {
        // Must run first so that parameter is filled before it is checked below.
        ARouter.getInstance().inject(this);
        orderConfirmBar = findViewById(R.id.view_confirm);
        // A default of 0 marks "no money extra" and makes the parameter branch derive the
        // subtotal.
        goodsMoney = getIntent().getDoubleExtra("money", 0d);
        productGroups = (List<ShoppingCarListDetailBean>) getIntent().getSerializableExtra("data");
        if (TextUtils.isEmpty(parameter)){
            parameter = getIntent().getStringExtra("parameter");
        }
        if (!TextUtils.isEmpty(parameter)) {
            ConfirmOrderBean confirmOrderBean = gson.fromJson(parameter, ConfirmOrderBean.class);
            // Only the first group's first item is priced. With activityId it uses that item's
            // activityPrice times the product count, so "12.5" × 2 = 25.0. Without activityId it
            // uses mPrice, so 10 × 3 = 30.0.
            if (goodsMoney == 0d && confirmOrderBean.list.size() != 0) {
                if (confirmOrderBean.activityId != null) {
                    goodsMoney = Double.parseDouble(confirmOrderBean.list.get(0).shopListDetail.get(0).specificationsMsg.activityPrice) * confirmOrderBean.list.get(0).getProductCount();
                } else {
                    goodsMoney = confirmOrderBean.mPrice * confirmOrderBean.list.get(0).getProductCount();
                }
            }
            // A "data" extra takes priority over the parameter's list.
            if (productGroups == null)
                productGroups = confirmOrderBean.list;
            activityId = confirmOrderBean.activityId;
        }
        zengZhiQuFlag = !TextUtils.isEmpty(getIntent().getStringExtra("zzq"));
        // The first display shows goods only; YunFeiCallback adds freight once it arrives.
        tvOrderconfirmMoney.setText("\uffe5" + MoneyFormatter.formatWithCommas(Double.toString(goodsMoney)));
        totalMoneyText = Double.toString(goodsMoney);
        orderConfirmBar.setTotalPrice(goodsMoney);
        // Passes the bar's current coupon value back to it after the total changes. The same pair
        // of calls follows every total update in this class.
        orderConfirmBar.updateYouhui(orderConfirmBar.getCurrentYh());

        // Must come before calculateProfit and verifyOrder, because both read the shopCartList and
        // verifyRequest entries built here.
        updateCheckedGroups(shopCartList);
        calculateProfit(shopCartList);
        verifyOrder(verifyRequest);
        rcycOrderlist.setFocusable(false);
        setupAdapter();
        // Registers the listener that measures the address card's height on the first layout pass.
        measureAddressHeight();
        // Starts the chain: address, then freight templates and points balance.
        loadDefaultAddress();
        setupPayButton();
        // Runs after calculateProfit because it sends goodsProfit as "profit".
        loadIntegralInfo();
    }

    /**
     * Running profit total. calculateProfit adds into it instead of starting over.
     */
    double goodsProfit = 0;

    /**
     * Adds (price − supplyPrice) × count for every item in every checked group to goodsProfit. For
     * example, price "20", supply "15" and count 3 add 15. A null list adds nothing.
     */
    private double calculateProfit(List<ShoppingCarListDetailBean> scdatas) {
        if (scdatas != null) {
            for (ShoppingCarListDetailBean detailBean : scdatas) {
                for (ShoppingCarListDetailBean.getShopCarList shopCarList : detailBean.shopListDetail) {
                    ShoppingCarListDetailBean.getShopCarList.getsmsg specificationsMsg = shopCarList.specificationsMsg;
                    String price = specificationsMsg.price;
                    String supplyPrice = specificationsMsg.supplyPrice;
                    double tempPrice = 0;
                    double tempSupplyPrice = 0;
                    // If price fails to parse, both values stay 0 and the item adds 0. If only
                    // supplyPrice fails, the whole price counts as profit.
                    try {
                        tempPrice = Double.valueOf(price);
                        tempSupplyPrice = Double.valueOf(supplyPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // subtractPrecise takes the difference before the multiplication by the item
                    // count.
                    goodsProfit += NumberFormatUtils.subtractPrecise(tempPrice, tempSupplyPrice)
                            * shopCarList.count;
                }
            }
        }
        return goodsProfit;
    }

    /**
     * Holds the user's total money integral as text, "0" when the server sends none. It is handed
     * to PaySelectDialog.
     */
    private String totalIntegral = "";

    /**
     * Requests the user's payment info with productType 3, an empty orderPayId, the activity id or
     * "1", and the goods price and profit as strings.
     */
    private void loadIntegralInfo() {
        FormBody infoParams = new FormBody.Builder()
                .add("productType", "3")
                .add("orderPayId", "")
                .add("activityId", TextUtils.isEmpty(activityId) ? "1" : activityId)
                .add("price", String.valueOf(goodsMoney))
                .add("profit", String.valueOf(goodsProfit))
                .build();
        StoreApi.findUserUnionPay(infoParams, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                // Empty data leaves totalIntegral as "" and the bar unchanged.
                if (TextUtils.isEmpty(data)) return;
                LFUserInfoBean lfUserInfoBean = gson.fromJson(data, LFUserInfoBean.class);
                try {
                    totalIntegral = TextUtils.isEmpty(lfUserInfoBean.totalMoneyIntegral) ? "0" : lfUserInfoBean.totalMoneyIntegral;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The bar is updated on the UI thread. totalIntegral is assigned on the callback's
                // own thread.
                if (lfUserInfoBean != null) {
                    runOnUiThread(() -> {
                        orderConfirmBar.setData(lfUserInfoBean);
                    });
                }
            }

            @Override
            public void onResult3(String code, String desc) {
                ToastUtils.showShort(OrderConfirmActivity.this, "Error:" + desc);
            }
        });
    }

    private void setupScrollListener() {
        mScrollView.setScrollViewListener(new ObServableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Hides the bar when there is no default address or the scroll offset is less than
                // the address card's height.
                if (!hasDefaultAddress || y < addressHeight) mLlBottomAddress.setVisibility(View.GONE);
            }
        });
    }

    private void measureAddressHeight() {
        rlOrderconfirmAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the height is measured once.
                rlOrderconfirmAddress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addressHeight = rlOrderconfirmAddress.getMeasuredHeight();
            }
        });
    }

    private void setupAdapter() {
        orderAdapter = new OrderListAdapter2(this, zengZhiQuFlag, new OrderListAdapter2.RemarkListener() {
            @Override
            public void onRemarkChanged(int position, String remarkString) {
                // The position must match the shopCartList order, since the remark is written
                // straight into that group and later sent as merchant remarks.
                shopCartList.get(position).remask = remarkString;
            }
        });
    }

    /**
     * Binds onPayClicked to the pay button through ClickUtils' throttled click wrapper.
     */
    private void setupPayButton() {
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                onPayClicked();
            }
        }, findViewById(R.id.tv_orderconfirm_pay));
    }

    /**
     * Sends the accumulated verification params as JSON. Only the success path attaches the layout
     * manager and the adapter, so on failure the item list stays empty and a toast shows the
     * message.
     */
    private void verifyOrder(OrderConfirmVerifyBean orVerifylist) {
        showLoading2();
        StoreApi.verifyMerchantActivity(gson.toJson(orVerifylist), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Attached here rather than in setupAdapter, so items appear once the
                        // verification data exists.
                        verifyInfo = gson.fromJson(data, VerifyInfoBean.class);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderConfirmActivity.this);
                        // Nested scrolling is off because the list sits inside the observable
                        // scroll view.
                        rcycOrderlist.setLayoutManager(linearLayoutManager);
                        rcycOrderlist.setNestedScrollingEnabled(false);
                        rcycOrderlist.setAdapter(orderAdapter);
                        orderAdapter.setData(shopCartList, verifyInfo);
                    }
                });
            }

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
        });
    }

    /**
     * Clears scdatas, then keeps each group that has checked children, trimmed down to those
     * children. For groups A(unchecked, checked), B(none) and C(checked, checked), the result is
     * [A, C] with A's list reduced to its second child. Each checked child also adds a verify
     * entry.
     */
    private void updateCheckedGroups(List<ShoppingCarListDetailBean> scdatas) {
        // Starts at -1 so the first group added gets index 0; it always points at the last group
        // added to scdatas.
        int groupsize = -1;
        scdatas.clear();
        if (productGroups == null) return;
        for (int i = 0; i < productGroups.size(); i++) {
            boolean isGroupCheck = true;
            ShoppingCarListDetailBean group = productGroups.get(i);
            // The same list object that is cleared at the end of this iteration. The checked
            // children are copied out first, so nothing is lost.
            List<ShoppingCarListDetailBean.getShopCarList> childs = productGroups.get(i).shopListDetail;
            List<ShoppingCarListDetailBean.getShopCarList> scdatachildslist = new ArrayList<>();
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).ischildchecked) {
                    if (isGroupCheck) {
                        scdatas.add(group);
                        isGroupCheck = false;
                        groupsize++;
                    }
                    scdatachildslist.add(childs.get(j));
                    OrderConfirmVerifyBean.getParams orderConfirmVerifyBean = new OrderConfirmVerifyBean.getParams();
                    orderConfirmVerifyBean.count = childs.get(j).count;
                    orderConfirmVerifyBean.price = String.valueOf(childs.get(j).specificationsMsg.price);
                    orderConfirmVerifyBean.productId = childs.get(j).productId;
                    verifyRequest.params.add(orderConfirmVerifyBean);
                }
            }
            if (scdatachildslist.size() > 0) {
                // This is the same group object as productGroups.get(i), so its shopListDetail in
                // productGroups is replaced as well.
                List<ShoppingCarListDetailBean.getShopCarList> scdatachilds = scdatas.get(groupsize).shopListDetail;
                scdatachilds.clear();
                scdatachilds.addAll(scdatachildslist);
            }
        }
    }

    /**
     * Asks for the default address of account "1". The response goes to addressCallback.
     */
    private void loadDefaultAddress() {
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .add("is_default", "1")
                .build();
        StoreApi.fetchAddressInfo(formBody, addressCallback);
    }

    /**
     * CheckedTextView does not toggle itself on click, so each checkbox case flips its state by
     * hand and then recalculates the total. The address bar and the address card open the chooser,
     * and the no-address card opens the add screen.
     */
    @OnClick({R.id.cb_orderconfirm_yunfubao, R.id.cb_orderconfirm_yunfuqb, R.id.ll_address, R.id.cb_orderconfirm_yunfujf, R.id.rl_orderconfirm_address, R.id.rl_orderconfirm_no_address, 2131297301})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_orderconfirm_yunfuqb:
                if (!cbOrderconfirmYunfuqb.isChecked()) {
                    cbOrderconfirmYunfuqb.setChecked(true);
                    // The full balance is taken; refreshPayInfo caps only the label and the shown
                    // total, not this field.
                    yunfuqbDeduction = yunfuqbBalance;
                } else {
                    cbOrderconfirmYunfuqb.setChecked(false);
                    yunfuqbDeduction = 0;
                }
                refreshPayInfo();
                break;
            case R.id.cb_orderconfirm_yunfujf:
                if (!cb_orderconfirm_yunfujf.isChecked()) {
                    cb_orderconfirm_yunfujf.setChecked(true);
                    integralDeduction = integralBalance;
                } else {
                    cb_orderconfirm_yunfujf.setChecked(false);
                    integralDeduction = 0;
                }
                refreshPayInfo();
                break;
            case R.id.ll_address:
            case R.id.rl_orderconfirm_address:
                openChooseAddress();
                break;
            case R.id.rl_orderconfirm_no_address:
                openAddAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Passes "from" 1. The chosen address comes back under REQUEST_CHOOSE_ADDRESS.
     */
    private void openChooseAddress() {
        Intent addressIntent = new Intent(this, ChooseAddressActivity.class);
        addressIntent.putExtra("from", 1);
        startActivityForResult(addressIntent, REQUEST_CHOOSE_ADDRESS);
    }

    /**
     * Submission needs a selected address and no freight template of moduleType 3. Without an
     * address, the user is sent to add one.
     */
    private void onPayClicked() {
        if (selectedAddress != null) {
            boolean haveBupeisong = false;
            // Every template is scanned; one match is enough to block.
            if (yunFeiList != null) {
                for (YunFeiBean bean : yunFeiList) {
                    if (bean.moduleType == 3) {
                        haveBupeisong = true;
                    }
                }
            }
            if (haveBupeisong) {
                showNoDeliveryDialog();
            } else {
                // An empty pay word leaves payWord unset in the request.
                submitWithPayWord("");
            }
        } else {
            showToast("地址没有填写，无法提交订单");
            openAddAddress();
        }
    }

    /**
     * The dialog only dismisses; the order is not submitted.
     */
    private void showNoDeliveryDialog() {
        PublicDialog.Builder publicDialogViewParnerTips7 = new PublicDialog.Builder(this, PublicDialog.STYLE_CERTIFICATE);
        publicDialogViewParnerTips7.setTitle("亲，订单中包含不配送商品，请重新选择").
                setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                create().show();
    }

    /**
     * Passes "data" 0 and "from" 1. On return, onActivityResult reloads the default address
     * whatever the result.
     */
    private void openAddAddress() {
        Intent noAddressIntent = new Intent(this, AddNewAddressActivity.class);
        noAddressIntent.putExtra("data", 0);
        noAddressIntent.putExtra("from", 1);
        startActivityForResult(noAddressIntent, REQUEST_ADD_ADDRESS);
    }

    /**
     * Needs a non-null selectedAddress. accountId is always 1, and each group becomes one
     * SubmitMerchantVo with one SubmitProductVo per item.
     */
    private RequestSubmitOrderPayBean buildSubmitBean(String payWord) {
        RequestSubmitOrderPayBean bean = new RequestSubmitOrderPayBean();
        if (!TextUtils.isEmpty(payWord)) bean.payWord = payWord;
        bean.accountId = 1L;
        bean.user_address_Id = selectedAddress.id;
        // 2 when an invoice is wanted, otherwise 1. The title is sent only when it is non-empty.
        bean.invoiceType = needInvoice ? 2 : 1;
        if (needInvoice && !TextUtils.isEmpty(invoiceTitle)) {
            bean.invoiceHead = invoiceTitle;
        }
        // Each ticked box becomes 1 and each unticked box 0.
        bean.yfbaoType = cbOrderconfirmYunfubao.isChecked() ? 1 : 0;
        bean.integralType = cb_orderconfirm_yunfujf.isChecked() ? 1 : 0;
        bean.yfmoneyType = cbOrderconfirmYunfuqb.isChecked() ? 1 : 0;
        bean.submitMerchantVoList = new ArrayList<>();
        for (int i = 0; i < shopCartList.size(); i++) {
            RequestSubmitOrderPayBean.SubmitMerchantVo merchantVo = new RequestSubmitOrderPayBean.SubmitMerchantVo();
            merchantVo.merchantId = shopCartList.get(i).merchantId;
            if (shopCartList.get(i).remask != null)
                merchantVo.remarks = shopCartList.get(i).remask;
            merchantVo.submitProductVoList = new ArrayList<>();
            for (int n = 0; n < shopCartList.get(i).shopListDetail.size(); n++) {
                RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo productVo = new RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo();
                productVo.count = shopCartList.get(i).shopListDetail.get(n).count;
                // productId is converted to Long for the request.
                productVo.productId = Long.valueOf(shopCartList.get(i).shopListDetail.get(n).productId);
                productVo.productSpecificationsId = shopCartList.get(i).shopListDetail.get(n).specId;
                merchantVo.submitProductVoList.add(productVo);
            }
            // Assigned on every iteration, so the last group's ext is the one sent.
            bean.ext = shopCartList.get(i).ext;
            bean.submitMerchantVoList.add(merchantVo);
        }
        bean.maid = activityId;
        // A coupon id greater than 0 is sent as its digits, for example 7 becomes "7"; otherwise
        // "" is sent.
        bean.quanTypeID = String.valueOf(orderConfirmBar.getSelectedQuan().getId() > 0 ?
                orderConfirmBar.getSelectedQuan().getId() : "");
        // An empty or null amount is sent as "".
        bean.quanAmont = !TextUtils.isEmpty(orderConfirmBar.getSelectedQuan().getAmount()) ?
                orderConfirmBar.getSelectedQuan().getAmount() : "";
        return bean;
    }

    private void submitOrder(RequestSubmitOrderPayBean requestBean) {
        //创建订单
        showLoading2();
        // Copies the lock id that submitWithPayWord just reset.
        requestBean.exchangeChainLockId = exchangeChainLockId;
        postOrder(requestBean);
    }

    private void submitWithPayWord(String payWord) {
        // Cleared before the request is built for each submission.
        exchangeChainLockId = "";
        RequestSubmitOrderPayBean bean = buildSubmitBean(payWord);
        submitOrder(bean);
    }

    private void postOrder(RequestSubmitOrderPayBean bean) {
        // 支付密码不写入日志
        String payWord = bean.payWord;
        // payWord is taken out for the log line and put back before the request is serialised for
        // sending.
        bean.payWord = null;
        Log.d(TAG, "data:" + gson.toJson(bean).toString());
        bean.payWord = payWord;
        // On success the response fills orderPayId, contactInfo and payAmount, which the later
        // status queries and the result screen read.
        StoreApi.submitOrderPay(gson.toJson(bean), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Empty data shows a failure toast and opens no dialog.
                        if (!TextUtils.isEmpty(data)) {
                            OrderPayBean payBean = gson.fromJson(data, OrderPayBean.class);
                            orderPayId = payBean.id;
                            contactInfo = new OrderUserInfo();
                            contactInfo.setContactName(payBean.consignee);
                            contactInfo.setContactPhone(payBean.consigneePhone);
                            contactInfo.setContactAddress(payBean.receivAddres);
                            try {
                                payAmount = payBean.payAmount;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // This activity is registered as the pay listener, so the chosen
                            // channel comes back through onPayResult.
                            new PaySelectDialog(OrderConfirmActivity.this)
                                    .setPayClickListener(OrderConfirmActivity.this)
                                    .show(payBean, activityId, totalIntegral);
                        } else {
                            showToast("获取订单失败");
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Code "2105" goes straight to the zero-amount result screen, and "3401"
                        // offers to set a pay password. Any other code shows desc.
                        if (code.equals("2105")) {
                            openZeroPayResult();
                            showToast("支付成功");
                        } else if (code.equals("3401")) {
                            showSetPayPasswordDialog();
                        } else {
                            ToastUtils.showShort(getBaseContext(), desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * When both payAmount and freight are 0 or less, it opens the order list with orderType 2;
     * otherwise it opens the cashier with payAmount plus freight. The screen finishes in both
     * cases, and also when the bean is null.
     */
    private void goToCashier(String data) {
        OrderPayBean bean = gson.fromJson(data, OrderPayBean.class);
        if (bean != null) {
            // payAmount must parse as a number here, or parseDouble throws.
            if (Double.parseDouble(bean.payAmount) <= 0 && bean.freight <= 0) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("orderType", 2);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NewCashierActivity.class);
                intent.putExtra("id", bean.id);
                // For example, payAmount "12.5" with freight 3.0 sends "15.5".
                intent.putExtra("money", String.valueOf(Double.parseDouble(bean.payAmount) + bean.freight));
                intent.putExtra("yunFuValue", bean.yunFuValue);
                intent.putExtra("duiLianValue", bean.duiLianValue);
                intent.putExtra("xiaoFeiValue", bean.xiaoFeiValue);
                intent.putExtra("yfMoneyValue", bean.yfMoneyValue);
                intent.putExtra("activityId", activityId);
                OrderUserInfo userInfo = new OrderUserInfo();
                userInfo.setContactName(bean.consignee);
                userInfo.setContactPhone(bean.consigneePhone);
                userInfo.setContactAddress(bean.receivAddres);
                intent.putExtra("contactInfo", userInfo);
                // activityType "1" marks the Friday goods and "2" the YouPin goods. Any other
                // value clears both flags.
                if (!"".equals(bean.activityType) && "1".equals(bean.activityType)) {
                    isFridayGoods = true;
                } else {
                    isFridayGoods = false;
                }
                if (!"".equals(bean.activityType) && "2".equals(bean.activityType)) {
                    isYouPinGoods = true;
                } else {
                    isYouPinGoods = false;
                }
                intent.putExtra("isYouPinGoods", isYouPinGoods);
                intent.putExtra("isFridayGoods", isFridayGoods);
                startActivity(intent);
            }
        }
        // Runs whether or not the bean parsed.
        finish();
    }


    /**
     * Id of the created order, set from the submit response. The WeChat, Alipay and UnionPay
     * status queries all send it, and it is "" before an order exists.
     */
    private String orderPayId = "";

    /**
     * Shows the loading view and then asks the server for the WeChat order state.
     */
    private void checkPayStatus() {
        showLoading2();
        confirmPayment(orderPayId);
    }

    /**
     * Queries on the io scheduler and delivers the result on the main thread, so the callbacks may
     * touch views directly.
     */
    private void confirmPayment(String orderId) {
        RetrofitClient.getInstance().create(PayApi.class).queryWeixinPayOrder(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        // "payok" and ExitListener go out through the bus, then the result screen
                        // opens and this screen finishes.
                        postEvent("payok");
                        postEvent(new ExitListener());
                        openCashierResult();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                        hideLoading();
                        postEvent("payfail");
                    }
                });
    }


    private void showWechatPayFailedDialog() {
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_MESSAGE_NO_CANCEL)
                .setMessage("亲，微信支付失败，请选择其他支付方式。")
                .setTitle("很遗憾")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Receives string events on the EventBus. "wxpayok" starts the WeChat status query and
     * "wxpayfail" shows the failure dialog; Alipay and UnionPay success each query their own
     * endpoint by orderPayId. Other strings, including the "payok" and "payfail" this screen posts
     * itself, match no branch.
     */
    @Subscribe
    public void onEvent(String arr) {
        if ("wxpayok".equals(arr)) {
            checkPayStatus();
        } else if ("wxpayfail".equals(arr)) {
            showWechatPayFailedDialog();
        } else if ("zfbpayok".equals(arr)) {
            FormBody formBody = new FormBody.Builder()
                    .add("orderPayId", orderPayId)
                    .build();
            // Any success response counts as paid; its data is not inspected.
            StoreApi.queryAliPayOrder(formBody, new ResultCallback() {
                @Override
                public void onResult2(String code, String desc, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payok");
                            postEvent(new ExitListener());
                            openCashierResult();
                        }
                    });
                }

                @Override
                public void onResult3(String code, String desc) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payfail");
                            showToast(desc);
                        }
                    });
                }
            });
        } else if ("unipayok".equals(arr)) {
            FormBody formBody = new FormBody.Builder()
                    .add("orderPayId", orderPayId)
                    .build();
            // Same flow as the Alipay branch, against the UnionPay query endpoint.
            StoreApi.queryUnionPayOrder(formBody, new ResultCallback() {
                @Override
                public void onResult2(String code, String desc, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payok");
                            postEvent(new ExitListener());
                            openCashierResult();
                        }
                    });
                }

                @Override
                public void onResult3(String code, String desc) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            postEvent("payfail");
                            showToast(desc);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the same core fields as buildSubmitBean, but without ext, maid, coupon or lock id,
     * and posts them to the appreciation endpoint. On success the cashier opens with the response.
     */
    private void createOrder(String payWord) {
        showLoading();
        RequestSubmitOrderPayBean bean = new RequestSubmitOrderPayBean();
        if (!TextUtils.isEmpty(payWord)) bean.payWord = payWord;
        bean.accountId = 1L;
        bean.user_address_Id = selectedAddress.id;
        bean.invoiceType = needInvoice ? 2 : 1;
        if (needInvoice && !TextUtils.isEmpty(invoiceTitle)) {
            bean.invoiceHead = invoiceTitle;
        }
        bean.yfbaoType = cbOrderconfirmYunfubao.isChecked() ? 1 : 0;
        bean.integralType = cb_orderconfirm_yunfujf.isChecked() ? 1 : 0;
        bean.yfmoneyType = cbOrderconfirmYunfuqb.isChecked() ? 1 : 0;
        bean.submitMerchantVoList = new ArrayList<>();
        for (int i = 0; i < shopCartList.size(); i++) {
            RequestSubmitOrderPayBean.SubmitMerchantVo merchantVo = new RequestSubmitOrderPayBean.SubmitMerchantVo();
            merchantVo.merchantId = shopCartList.get(i).merchantId;
            if (shopCartList.get(i).remask != null)
                merchantVo.remarks = shopCartList.get(i).remask;
            merchantVo.submitProductVoList = new ArrayList<>();
            for (int n = 0; n < shopCartList.get(i).shopListDetail.size(); n++) {
                RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo productVo = new RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo();
                productVo.count = shopCartList.get(i).shopListDetail.get(n).count;
                productVo.productId = Long.valueOf(shopCartList.get(i).shopListDetail.get(n).productId);
                productVo.productSpecificationsId = shopCartList.get(i).shopListDetail.get(n).specId;
                merchantVo.submitProductVoList.add(productVo);
            }
            bean.submitMerchantVoList.add(merchantVo);
        }
        StoreApi.submitOrderPayAppreciation(gson.toJson(bean), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        if (!TextUtils.isEmpty(data)) {
                            openCashier(data);
                        } else {
                            showToast("获取订单失败");
                        }
                    }
                });
            }

            @Override
            public void onResult3(String code, String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // Beyond "2105" and "3401", code "12208" shows the over-limit dialog, and
                        // that dialog finishes this screen.
                        if (code.equals("2105")) {
                            showToast("支付成功");
                            openZeroPayResult();
                        } else if (code.equals("3401")) {
                            showSetPayPasswordDialog();
                        } else if (code.equals("12208")) {
                            showOverLimitDialog();
                        } else {
                            showToast(desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Dismissing this dialog also finishes the activity.
     */
    private void showOverLimitDialog() {
        new PublicDialog.Builder(this, PublicDialog.STYLE_NO_POSITIVE)
                .setTitle("很遗憾")
                .setMessage("亲，你购买的商品超出限购金额，请重新选择。")
                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Amount text from the submit response, sent as "money" to the result screen. It is "0" until
     * an order is created.
     */
    private String payAmount = "0";

    /**
     * Passes the paid amount, the order id and the contact info, then finishes so that back does
     * not return here.
     */
    private void openCashierResult() {
        Intent resIntent = createIntent(CashierResultActivity.class);
        resIntent.putExtra("money", payAmount);
        resIntent.putExtra("orderId", orderPayId);
        resIntent.putExtra("contactInfo", contactInfo);
        startActivity(resIntent);
        finish();
    }

    /**
     * Only "money" = "0.00" is passed; there is no order id or contact info.
     */
    private void openZeroPayResult() {
        Intent resIntent = new Intent(getBaseContext(), CashierResultActivity.class);
        resIntent.putExtra("money", "0.00");
        startActivity(resIntent);
        finish();
    }

    /**
     * Confirm opens the set-password screen and closes the dialog; cancel only closes it.
     */
    private void showSetPayPasswordDialog() {
        new PublicDialog.Builder(this, PublicDialog.STYLE_TITLE_ONE)
                .setTitle("您还没有支付密码，是否去设置支付密码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSetPayPassword(dialog);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Opens SetPayPasswordActivity with "flag" "0" and dismisses the dialog that started it.
     */
    private void openSetPayPassword(DialogInterface dialog) {
        Intent ppasswordIntent = new Intent(this, SetPayPasswordActivity.class);
        ppasswordIntent.putExtra("flag", "0");
        startActivity(ppasswordIntent);
        dialog.dismiss();
    }

    /**
     * Only id and contact info are taken from the response. The amount is the locally computed
     * totalMoneyText.
     */
    private void openCashier(String data) {
        OrderPayBean bean = gson.fromJson(data, OrderPayBean.class);
        Intent intent = new Intent(getBaseContext(), NewCashierActivity.class);
        intent.putExtra("id", bean.id);
        // For example, after refreshPayInfo leaves 80.0, this sends "80.0".
        intent.putExtra("money", totalMoneyText);
        intent.putExtra("isZengZhiQu", zengZhiQuFlag);
        OrderUserInfo userInfo = new OrderUserInfo();
        userInfo.setContactName(bean.consignee);
        userInfo.setContactPhone(bean.consigneePhone);
        userInfo.setContactAddress(bean.receivAddres);
        intent.putExtra("contactInfo", userInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Total = subtotal + freight − wallet − points. For example, subtotal 100, freight 10, points
     * 30 and wallet 100 give 0.00 with the label 现金券 30 and 智慧优享钱包 80. Points are applied first,
     * then the wallet, and each label shows only the part used. When deductions exceed the total,
     * the text shows 0.00元 and the bar shows 0.
     */
    private void refreshPayInfo() {
        // Exactly equal amounts take the else branch and show 0. Only this branch adds the 元
        // suffix.
        if (integralDeduction + yunfuqbDeduction > goodsMoney + yunFeeTotal) {
            tvOrderconfirmMoney.setText("\uffe50.00\u5143");
            totalMoneyText = "0.00";
            orderConfirmBar.setTotalPrice(0);
            orderConfirmBar.updateYouhui(orderConfirmBar.getCurrentYh());
        } else {
            // The same difference goes to the text view, to totalMoneyText and to the bar. For
            // example, 100 + 10 − 0 − 30 gives 80.0.
            tvOrderconfirmMoney.setText("\uffe5" + MoneyFormatter.formatWithCommas(Double.toString(goodsMoney + yunFeeTotal - yunfuqbDeduction - integralDeduction)));
            totalMoneyText = Double.toString(goodsMoney + yunFeeTotal - yunfuqbDeduction - integralDeduction);
            orderConfirmBar.setTotalPrice(goodsMoney + yunFeeTotal - yunfuqbDeduction - integralDeduction);
            orderConfirmBar.updateYouhui(orderConfirmBar.getCurrentYh());
        }
        // Labels depend only on which boxes are ticked. With both unticked, the label is cleared.
        if (!cb_orderconfirm_yunfujf.isChecked() && !cbOrderconfirmYunfuqb.isChecked()) {
            tvPayInfo.setText("");
        } else if (cb_orderconfirm_yunfujf.isChecked() && !cbOrderconfirmYunfuqb.isChecked()) {
            double tempMoney = goodsMoney + yunFeeTotal;
            // With a total of 0, this branch writes nothing, so the label keeps its previous text.
            if (tempMoney != 0) {
                tempMoney -= integralDeduction;
                if (tempMoney > 0) {
                    tvPayInfo.setText("现金券-" + MoneyFormatter.formatWithCommas(Double.toString(integralDeduction)));
                } else {
                    // Adding the deduction back restores the full total, so the label shows only
                    // what was used. For example, total 20 with points 30 gives −10, and adding 30
                    // back shows 现金券-20.
                    tempMoney += integralDeduction;
                    tvPayInfo.setText("现金券-" + MoneyFormatter.formatWithCommas(Double.toString(tempMoney)));
                }
            }
        } else if (!cb_orderconfirm_yunfujf.isChecked() && cbOrderconfirmYunfuqb.isChecked()) {
            double tempMoney = goodsMoney + yunFeeTotal;
            if (tempMoney != 0) {
                tempMoney -= yunfuqbDeduction;
                if (tempMoney > 0) {
                    tvPayInfo.setText("智慧优享钱包-" + MoneyFormatter.formatWithCommas(Double.toString(yunfuqbDeduction)));
                } else {
                    tempMoney += yunfuqbDeduction;
                    tvPayInfo.setText("智慧优享钱包-" + MoneyFormatter.formatWithCommas(Double.toString(tempMoney)));
                }
            }
        } else if (cb_orderconfirm_yunfujf.isChecked() && cbOrderconfirmYunfuqb.isChecked()) {
            // This branch has no zero-total check. Points are applied first, and the wallet is
            // tried only while something is still left to pay.
            double tempMoney = goodsMoney + yunFeeTotal;
            tempMoney -= integralDeduction;
            String payInfoText;
            // Points alone leave part of the total, so the wallet may apply.
            if (tempMoney > 0) {
                tempMoney -= yunfuqbDeduction;
                if (tempMoney > 0) {
                    payInfoText = "现金券-" + MoneyFormatter.formatWithCommas(Double.toString(integralDeduction)) + " 智慧优享钱包-" + MoneyFormatter.formatWithCommas(Double.toString(yunfuqbDeduction));
                } else {
                    tempMoney += yunfuqbDeduction;
                    payInfoText = "现金券-" + MoneyFormatter.formatWithCommas(Double.toString(integralDeduction)) + " 智慧优享钱包-" + MoneyFormatter.formatWithCommas(Double.toString(tempMoney));
                }
            } else {
                // Points cover everything: only the points label appears, capped at the total.
                tempMoney += integralDeduction;
                payInfoText = "现金券-" + MoneyFormatter.formatWithCommas(Double.toString(tempMoney));
            }
            tvPayInfo.setText(payInfoText);
        }
    }

    /**
     * Fills the address card and the bottom bar, then asks for freight templates for the merchants
     * in shopCartList. It needs at least one group there: with none, merchantIds stays "" and
     * substring(0, -1) throws.
     */
    private void showAddress(FindAddressBean addressInfo) {
        tv_address_default_tip.setVisibility(addressInfo.isDefailt == 1 ? View.VISIBLE : View.GONE);
        tvName.setText(addressInfo.counsignee);
        tvAddress.setText(addressInfo.distict + " " + addressInfo.address);
        tvNumber.setText(addressInfo.mobile);
        mTvBottomAddress.setText(addressInfo.distict + " " + addressInfo.address);
        // Joined with trailing commas, so merchants 11 and 12 give "11,12," before the last
        // character is cut.
        String merchantIds = "";
        for (ShoppingCarListDetailBean bean : shopCartList) {
            merchantIds = merchantIds + bean.merchantId + ",";
        }
        merchantIds = merchantIds.substring(0, merchantIds.length() - 1);
        // The address sent is the district and street text just put on screen, trimmed.
        FormBody formBody = new FormBody.Builder()
                .add("address", tvAddress.getText().toString().trim())
                .add("merchantIds", merchantIds)
                .build();
        StoreApi.fetchOrderFeeTemplate(formBody, new YunFeiCallback());
    }

    /**
     * Swaps the cards so that a tap opens the add-address screen instead of the chooser.
     */
    private void showNoAddressLayout() {
        rlOrderconfirmNoAddress.setVisibility(View.VISIBLE);
        rlOrderconfirmAddress.setVisibility(View.GONE);
    }

    /**
     * Handles the default-address query. Empty data changes nothing. Otherwise the card is shown,
     * the first address is selected and freight is requested through showAddress, and the points
     * balance is fetched after that.
     */
    private class AddressListCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The address card is shown before the list is checked;
                        // showNoAddressLayout switches back when the list is empty.
                        rlOrderconfirmNoAddress.setVisibility(View.GONE);
                        rlOrderconfirmAddress.setVisibility(View.VISIBLE);
                        addressList = JsonUtils.parseList(data, FindAddressBean.class);
                        if (addressList.size() != 0) {
                            selectedAddress = addressList.get(0);
                            hasDefaultAddress = true;
                            showAddress(selectedAddress);
                        } else {
                            showNoAddressLayout();
                        }
                        // The points query sends an empty form. It runs after every non-empty
                        // address response, so a reload fetches the balance again.
                        FormBody formBody = new FormBody.Builder().build();
                        StoreApi.selectYfInteralInfo(formBody, integralCallback);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(desc);
                }
            });
        }
    }

    /**
     * Stores the points balance from the "nowIntegral" field. Until it arrives integralBalance is
     * 0, so ticking the points box deducts nothing.
     */
    private class IntegralCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read as a string and then parsed. The assignment runs on
                        // the UI thread, the same thread where onViewClicked reads it.
                        String nowIntegral = new JsonParser().parse(data).getAsJsonObject().get("nowIntegral").getAsString();
                        integralBalance = Double.valueOf(nowIntegral);
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(desc);
                }
            });
        }
    }

    /**
     * Stores the wallet balance and shows it with a ¥ prefix. Until it arrives yunfuqbBalance
     * stays 0.
     */
    private class YunFuqianBaoCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, String data) {
            if (!TextUtils.isEmpty(data)) {
                OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YunFuqianBaoMoneyBean bean = gson.fromJson(data, YunFuqianBaoMoneyBean.class);
                        // The assignment runs on the UI thread, the same thread where
                        // onViewClicked copies it into yunfuqbDeduction.
                        yunfuqbBalance = bean.money;
                        tvYunFuqbContent.setText("¥" + MoneyFormatter.formatWithCommas(Double.toString(bean.money)));
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, String desc) {
            OrderConfirmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(desc);
                }
            });
        }
    }

    /**
     * resultCode is not checked; every branch decides from requestCode and from whether data is
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1 is accepted and does nothing.
            case 1:
                break;
            // Request code 2 carries the invoice choice. The title can be null when the extra is
            // absent.
            case 2:
                if (data != null) {
                    needInvoice = data.getBooleanExtra("needTitle", false);
                    invoiceTitle = data.getStringExtra("title");
                }
                break;
            // A returned address is shown and selected. A null intent clears the selection and
            // reloads the default address.
            case REQUEST_CHOOSE_ADDRESS:
                if (data != null) {
                    FindAddressBean addressBean = (FindAddressBean) data.getSerializableExtra("address");
                    if (addressBean != null) {
                        showAddress(addressBean);
                        selectedAddress = addressBean;
                    }
                } else {
                    // The reload selects the first default address again if one exists.
                    selectedAddress = null;
                    loadDefaultAddress();
                }
                break;
            // Reloads whatever the result, so a newly added default address is picked up.
            case REQUEST_ADD_ADDRESS:
                loadDefaultAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh password dialog each time it is called. A finished entry submits the order
     * with that password, and forgotten password opens SetPayPasswordActivity.
     */
    private void showPayPasswordInput() {
        pwdInputDialog = new com.lmj.mypwdinputlibrary.MyInputPwdUtil(this);
        pwdInputDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        pwdInputDialog.setListener(new com.lmj.mypwdinputlibrary.InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                pwdInputDialog.hide();
            }

            @Override
            public void forgetPwd() {
                openActivity(SetPayPasswordActivity.class);
            }

            // The order is submitted before the dialog is hidden.
            @Override
            public void finishPwd(String pwd) {
                submitWithPayWord(pwd);
                pwdInputDialog.hide();
            }
        });
        pwdInputDialog.show();
    }

    /**
     * Merchants are matched to templates by comparing merchantId as strings. For moduleType 1,
     * freight = firstCost + secondCost × ceil(max(0, items − firstPiece) / secondPiece), or 0 when
     * secondPiece is 0. For example, 5 items with firstPiece 2, firstCost 8, secondPiece 2 and
     * secondCost 3 give 8 + 3 × ceil(1.5) = 14. Types 2 and 3 give 0.
     */
    private class YunFeiCallback implements ResultCallback {
        /**
         * Parses the templates, fills yunfei and yunfeiType on the matching groups, then refreshes
         * the list and the totals on the UI thread.
         */
        @Override
        public void onResult2(String code, String desc, String data) {
            // Stored before the finishing check, so onPayClicked sees the latest templates either
            // way.
            yunFeiList = JsonUtils.parseList(data, YunFeiBean.class);
            if (!OrderConfirmActivity.this.isFinishing()) {
                // Reset so that changing the address does not add freight on top of the old
                // amount.
                yunFeeTotal = 0;
                for (YunFeiBean bean : yunFeiList) {
                    for (int i = 0; i < shopCartList.size(); i++) {
                        // Template merchantId is a string and is compared with the group's id as
                        // text. Groups that no template matches keep their previous yunfei.
                        if (bean.merchantId.equals(Long.toString(shopCartList.get(i).merchantId))) {
                            shopCartList.get(i).yunfeiType = bean.moduleType;
                            if (bean.moduleType == 1) {
                                // Counts units across all items of the group, for example counts 2
                                // and 3 give 5.
                                int goodCount = 0;
                                for (int j = 0; j < shopCartList.get(i).shopListDetail.size(); j++) {
                                    goodCount += shopCartList.get(i).shopListDetail.get(j).count;
                                }
                                double yunfei = 0;
                                // A secondPiece of 0 leaves this group's freight at 0 instead of
                                // dividing by zero.
                                if (Double.valueOf(bean.secondPiece) != 0) {
                                    yunfei = Double.valueOf(bean.firstCost) + Double.valueOf(bean.secondCost) * Math.ceil(Math.max(0, goodCount - bean.firstPiece) / Double.valueOf(bean.secondPiece));
                                }
                                shopCartList.get(i).yunfei = yunfei;
                                yunFeeTotal += yunfei;
                            } else if (bean.moduleType == 3) {
                                shopCartList.get(i).yunfei = 0;
                            } else if (bean.moduleType == 2) {
                                shopCartList.get(i).yunfei = 0;
                            }
                        }
                    }
                }
                try {
                    // An empty template list zeroes every group's freight.
                    if (yunFeiList == null || yunFeiList.size() == 0) {
                        for (int i=0; i<shopCartList.size(); i++) {
                            shopCartList.get(i).yunfei = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the activity is finishing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    orderAdapter.setData(shopCartList, activityId);
                    // Sets the total to goods plus freight, for example 100 + 14 gives ¥114.
                    // Ticked deductions are not subtracted here; the next checkbox toggle
                    // recomputes through refreshPayInfo.
                    tvOrderconfirmMoney.setText("\uffe5" + MoneyFormatter.formatWithCommas(Double.toString(goodsMoney + yunFeeTotal)));
                    totalMoneyText = Double.toString(goodsMoney + yunFeeTotal);
                    orderConfirmBar.setTotalPrice(goodsMoney + yunFeeTotal);
                    orderConfirmBar.updateYouhui(orderConfirmBar.getCurrentYh());
                }
            });
        }

        @Override
        public void onResult3(String code, String desc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast is skipped once the activity is finishing.
                    if (!OrderConfirmActivity.this.isFinishing()) {
                        showToast(desc);
                    }
                }
            });
        }
    }

    /**
     * Checks the channels in a fixed order: UnionPay, WeChat, Alipay, reward. The first non-null
     * entry is used. A reward entry counts as paid at once and opens the result screen. A null map
     * is ignored.
     */
    @Override
    public void onPayResult(LinkedTreeMap<String, Object> payInfo) {
        // Gson gives nested JSON objects back as LinkedTreeMap, hence these casts.
        if (payInfo != null) {
            LinkedTreeMap<String, Object> wechat = (LinkedTreeMap<String, Object>) payInfo.get("wechat");
            LinkedTreeMap<String, Object> unionPay = (LinkedTreeMap<String, Object>) payInfo.get("unionPay");
            String alipay_res = (String) payInfo.get("alipay_res");
            Object reward_app_res = payInfo.get("reward_app_res");
            if (unionPay != null) {
                PayHelper.payWithUnionPay(this, (String) unionPay.get("tn"));
            } else if (wechat != null) {
                PayHelper.payWithWechat(getContext(), buildWxBean(wechat));
            } else if (alipay_res != null) {
                ToastUtils.showLong(this, "正在启动支付宝支付！");
                PayHelper.payWithAlipay(alipay_res, this);
            } else if (reward_app_res != null) {
                // Same success sequence as after a confirmed status query.
                postEvent("payok");
                postEvent(new ExitListener());
                openCashierResult();
            }
        }
    }

    /**
     * Copies the WeChat fields from the map into a WXBean. Gson reads untyped JSON numbers as
     * Double, so the timestamp arrives as a Double.
     */
    private WXBean buildWxBean(LinkedTreeMap<String, Object> wechat) {
        double timestamp = (Double) wechat.get("timestamp");
        // A Double can print in exponent form, for example 1.5E9. BigDecimal then toPlainString
        // turns that into "1500000000".
        String timestampText = new BigDecimal("" + timestamp).toPlainString();
        WXBean wxBean = new WXBean();
        wxBean.appid = (String) wechat.get("appid");
        wxBean.noncestr = (String) wechat.get("noncestr");
        wxBean.partnerid = (String) wechat.get("partnerid");
        wxBean.pay_state = (String) wechat.get("pay_state");
        wxBean.prepayid = (String) wechat.get("prepayid");
        wxBean.sign = (String) wechat.get("sign");
        wxBean.timestamp = timestampText;
        return wxBean;
    }


}
