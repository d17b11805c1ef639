/*
 * Shows the payment-success screen. initData takes the paid amount and optional contact details
 * from the launching intent, fills the money and contact views, and posts an ExitListener event on
 * the default EventBus. The two buttons and the back key leave the screen, going either to
 * HomeActivity or to MyOrderActivity with orderType 2. Two ResultCallback classes can also fill
 * the contact views from a server reply: one from an order-detail list, one from an address list.
 * Both switch to the UI thread before touching views, and both show the reply's desc in a toast
 * from onResult3.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.bean.FindOrderAllDetailBean;
import com.zalverix.store.libcommon.exit.ExitListener;
import com.zalverix.store.model.OrderUserInfo;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.MoneyFormatter;
import app.http.ResultCallback;
import app.utils.ToastUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 类功能: 收银台结果
 */
public class CashierResultActivity extends MyBaseActivity {

    /**
     * Log tag used by loadOrderDetail.
     */
    private final static String TAG = "CashierResultActivity";
    @BindView(R.id.tv_cashier_money)
    TextView tvCashierMoney;
    @BindView(R.id.iv_cashier_name)
    TextView ivCashierName;
    @BindView(R.id.iv_cashier_phone)
    TextView ivCashierPhone;
    @BindView(R.id.iv_cashier_location)
    TextView ivCashierLocation;
    @BindView(R.id.iv_cashier_pay)
    ImageView ivCashierPay;
    @BindView(R.id.iv_cashier_way)
    TextView ivCashierWay;
    @BindView(R.id.btn_cashier_back_first)
    Button btnCashierBackFirst;
    @BindView(R.id.btn_cashier_back_order)
    Button btnCashierBackOrder;

    /**
     * Raw amount string from the "money" extra; it is shown through
     * MoneyFormatter.formatWithCommas.
     */
    private String money;
    private OrderUserInfo contactInfo;
    /**
     * Filled by AddressCallback from the parsed reply; defaultAddress is then picked from this
     * list.
     */
    private ArrayList<FindAddressBean> addressList;
    private FindAddressBean defaultAddress = null;
    private AddressCallback addressCallback = new AddressCallback();
    /**
     * Order id for loadOrderDetail, which sends no request while this is null or empty.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_result;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar;
    }

    @Override
    public String getTitleText() {
        return "支付成功";
    }

    @Override
    public boolean hasBackButton() {
        // No toolbar back button; the screen is left only through onViewClicked or onBackPressed.
        return false;
    }

    @Override
    protected void initData() {
        // The amount is shown as the caller passed it; nothing here parses or checks it.
        money = getIntent().getStringExtra("money");
        tvCashierMoney.setText(MoneyFormatter.formatWithCommas(money));
        if(getIntent() != null){
            // Stays null when the caller passes no "contactInfo" extra; showContactInfo then leaves
            // the contact views unchanged.
            contactInfo = (OrderUserInfo) getIntent().getSerializableExtra("contactInfo");
        }
        showContactInfo();

        // Posted on each initData run; subscribers to ExitListener on the default EventBus receive
        // it.
        EventBus.getDefault().post(new ExitListener());
    }

    @OnClick({R.id.btn_cashier_back_first, R.id.btn_cashier_back_order})
    public void onViewClicked(View view) {
        // Dispatches by view id; both order paths below open MyOrderActivity with orderType 2 and
        // then finish this screen.
        switch (view.getId()) {
            case R.id.btn_cashier_back_first:
                // 回首页
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.btn_cashier_back_order:
                //回订单
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("orderType", 2);
                startActivity(intent);
                finish();
                break;

            // The rltBack case repeats the btn_cashier_back_order behaviour.
            case R.id.rltBack:
                //回订单
                Intent intent2 = new Intent(this, MyOrderActivity.class);
                intent2.putExtra("orderType", 2);
                startActivity(intent2);
                finish();
                break;
        }
    }


    /**
     * Replaces the default back handling: super is not called, so back always opens the order list
     * and closes this screen.
     */
    @Override
    public void onBackPressed() {

        //回订单
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("orderType", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the order id as form field "id" to StoreApi.fetchOrderAllDetail, and
     * OrderDetailCallback handles the reply. With an empty id, only the log line runs.
     */
    private void loadOrderDetail() {
        LogUtils.log(TAG, "request order detail:" + orderId);
        if (!TextUtils.isEmpty(orderId)) {

            FormBody.Builder paramsBuilder = new FormBody.Builder();
            paramsBuilder.add("id", orderId);

            FormBody formBody = paramsBuilder.build();
            StoreApi.fetchOrderAllDetail(formBody, new OrderDetailCallback());
        }
    }

    private void showContactInfo() {
        // With no contact info, the three views keep whatever text the layout gave them.
        if(contactInfo != null){
            // Name and address get label prefixes from string resources; the phone is shown bare.
            ivCashierName.setText(getString(R.string.text_receive_goods_person) + contactInfo.getContactName());
            ivCashierLocation.setText(getString(R.string.text_receive_goods_address) + contactInfo.getContactAddress());
            ivCashierPhone.setText(contactInfo.getContactPhone());
        }


    }

    /**
     * Fills the contact views from the first order in an order-detail reply.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            // An empty data string is ignored, so nothing is parsed and no view changes.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FindOrderAllDetailBean> orderList = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                        if (orderList != null) {
                            // Only element 0 is read, so a non-null parsed list must hold at least
                            // one order.
                            FindOrderAllDetailBean detailBean = orderList.get(0);   // 只取第0个数据
                            ivCashierName.setText(getString(R.string.text_receive_goods_person) + detailBean.recipients);
                            // Unlike showContactInfo, the address here has no label prefix.
                            ivCashierLocation.setText(detailBean.recipientsAddress);
                            ivCashierPhone.setText(detailBean.phone);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult3(String code, final String desc) {
            // desc is shown unchanged in a short toast, on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getBaseContext(), desc);
                }
            });
        }
    }

    /**
     * Picks one address from an address-list reply and shows it in the contact views.
     */
    private class AddressCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String desc, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addressList = JsonUtils.parseList(data, FindAddressBean.class);
                        // An empty list leaves both the views and defaultAddress unchanged.
                        if (addressList.size() != 0) {
                            defaultAddress = null;
                            // The loop does not stop at the first match, so the last address with
                            // isDefailt == 1 wins. For flags 0, 1, 1 the third address is shown.
                            for (FindAddressBean bean : addressList) {
                                if (bean.isDefailt == 1) {
                                    defaultAddress = bean;
                                }
                            }
                            // With no flagged address the first entry is used; for flags 0, 0 the
                            // first address is shown.
                            if (defaultAddress == null) {
                                defaultAddress = addressList.get(0);
                            }
                            ivCashierName.setText(defaultAddress.counsignee);
                            // District and street are joined by one space; name and phone are set
                            // without label prefixes.
                            ivCashierLocation.setText(defaultAddress.distict + " " + defaultAddress.address);
                            ivCashierPhone.setText(defaultAddress.mobile);
                        }
                    }
                });
            }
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
}
