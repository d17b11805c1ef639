/*
 * Lists the server's payment methods for an order, lets the user check one, and then creates the
 * payment with that method. show records the order, puts the amount on the pay button and calls
 * loadPayItems, whose success callback builds one PayItemView per LFCashierBean and may pre-check
 * the cash-voucher item. Item clicks keep mSelectPayItem and mIsSelectPayItem in step with the
 * beans' isChecked flags. The pay button reads those two fields and calls submitPay, which sends
 * the chosen id with the client's IPv4 address and passes the server's map to the
 * OnPayResultListener.
 */
package com.zalverix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverix.store.R;
import com.zalverix.store.api.PayApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.bean.OrderPayBean;
import com.zalverix.store.presenter.PayPresenterImpl;
import com.zalverix.store.view.ToastUtil;
import com.zalverix.store.widget.PayItemView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.utils.ToastUtils;
import io.reactivex.schedulers.Schedulers;

public class PaySelectDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mPayItemContainer;
    private ImageView mCloseImageView;
    private TextView mPayButton;
    /**
     * Replaced as a whole by each successful load; the item click handler walks it by index
     * alongside the container's children.
     */
    ArrayList<LFCashierBean> mPayItems;
    OrderPayBean mOrder;
    /**
     * Guards the pay button: mSelectPayItem is read only while this is true, so a stale
     * mSelectPayItem left after unchecking is never submitted.
     */
    private boolean mIsSelectPayItem;
    OnPayResultListener mPayListener;
    private LFCashierBean mSelectPayItem;

    /**
     * Returns this so the call can be chained with show; if no listener is set, a successful
     * payment response only produces an error toast.
     */
    public PaySelectDialog setPayClickListener(OnPayResultListener payClickListener) {
        this.mPayListener = payClickListener;
        return this;
    }

    public PaySelectDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public PaySelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Final so subclasses cannot skip the view binding; the transparent pixel format is applied to
     * the window before the content view is set.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        wmParams.format = PixelFormat.TRANSPARENT;  // 设置PixelFormat
        getWindow().setAttributes(wmParams);
        setContentView(R.layout.dialog_pay_select);
        initView();
    }

    public void initView() {
        mPayItemContainer = findViewById(R.id.llt);
        mCloseImageView = findViewById(R.id.iv_close);
        mPayButton = findViewById(R.id.tv_button);

        mCloseImageView.setOnClickListener(this);
        mPayButton.setOnClickListener(this);
    }

    /**
     * @param bean
     * @param mActivityId
     * @param yunfujfMoney 现金券可用金额，接口返回的集合中没有此值，需要自行赋值
     */
    public void show(OrderPayBean bean, String mActivityId, String yunfujfMoney) {
        // Dialog.show runs onCreate on the first call, which binds mPayButton, so super.show must
        // come before setText or the field would still be null.
        super.show();
        mOrder = bean;
        // payAmount is concatenated as-is, e.g. "12.50" shows as "立即支付 ￥12.50".
        mPayButton.setText("立即支付 ￥" + bean.payAmount);
        loadPayItems(bean, mActivityId, yunfujfMoney);
    }

    /**
     * 获取服务端支付类型
     *
     * @param bean
     * @param mActivityId
     * @param yunfujfMoney 现金券可用金额
     */
    private void loadPayItems(OrderPayBean bean, String mActivityId, String yunfujfMoney) {
        String module = "SHOP";
        mPayItemContainer.removeAllViews();
        // The container is cleared before each load. The click handler assumes child i of
        // mPayItemContainer matches mPayItems.get(i), which holds only while the container has
        // this load's views alone.
        RetrofitClient.getInstance().create(PayApi.class)
                .getCashierPayList(module, "2", bean.id, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ArrayList<LFCashierBean>>>() {
                    @Override
                    public void onSuccess(Object data) {
                        mPayItems = ((ArrayList<LFCashierBean>) data);
                        for (int j = 0; j < mPayItems.size(); j++) {
                            LFCashierBean payItem = mPayItems.get(j);
                            // Every item gets the order's total, so the voucher comparison below
                            // and each item view work from the same amount.
                            payItem.payAmount = bean.payAmount;
                            PayItemView item = new PayItemView(getContext());
                            // The voucher item takes its usable amount from yunfujfMoney and is
                            // pre-checked only when that covers the total, e.g. 30 against 25.5
                            // checks it, 20 does not; a non-numeric value raises
                            // NumberFormatException, which is shown as a toast and leaves the item
                            // unchecked.
                            if (TextUtils.equals(payItem.payName, "现金券")) {
                                payItem.mConsumeIntegral = yunfujfMoney;
                                try {
                                    double money = Double.parseDouble(payItem.mConsumeIntegral);
                                    double payAmount = Double.valueOf(payItem.payAmount);
                                    if (money >= payAmount) {
                                        payItem.isChecked = true;
                                        mIsSelectPayItem = true;
                                        mSelectPayItem = mPayItems.get(j);
                                    }
                                } catch (ClassCastException | NumberFormatException e) {
                                    ToastUtil.showToast(e.getMessage());
                                }
                            }
                            // The tag lets the one shared listener find the clicked bean without
                            // knowing its position.
                            item.setTag(R.id.pay_item_id, payItem);
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LFCashierBean bean = (LFCashierBean) v.getTag(R.id.pay_item_id);
                                    // Clicking a checked item unchecks it; the loop then clears
                                    // every item with a different payName, redraws each child, and
                                    // sets the selection to the last item still checked, or leaves
                                    // nothing selected.
                                    bean.isChecked = !bean.isChecked;
                                    mIsSelectPayItem = false;
                                    for (int i = 0; i < mPayItems.size(); i++) {
                                        LFCashierBean temp = mPayItems.get(i);
                                        if (!TextUtils.equals(temp.payName, bean.payName)) {
                                            temp.isChecked = false;
                                        }
                                        PayItemView item = (PayItemView) mPayItemContainer.getChildAt(i);
                                        item.updateChecked(mPayItems.get(i));
                                        if (mPayItems.get(i).isChecked) {
                                            mIsSelectPayItem = true;
                                            mSelectPayItem = mPayItems.get(i);
                                        }
                                    }
                                }
                            });
                            item.bind(payItem);
                            mPayItemContainer.addView(item);
                        }

                    }

                    // A failed load leaves the container empty and shows no message.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_button:
                if (mIsSelectPayItem) {
                    String payType = mSelectPayItem.id;
                    submitPay(payType);
                } else {
                    ToastUtils.showLong(getContext(), "请选择支付方式！");
                }
                break;
        }
    }

    private void submitPay(String payType) {
        // The order id and the checked method's id are sent with the address from getClientIp; the
        // success payload is cast to a Gson LinkedTreeMap, so any other type throws
        // ClassCastException.
        RetrofitClient.getInstance().create(PayApi.class)
                .createOrder(mOrder.id, "3", "2", getClientIp(), payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PayPresenterImpl.PayResult>() {
                    @Override
                    public void onSuccess(Object o) {
                        LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) o;
                        if (mPayListener != null) {
                            mPayListener.onPayResult(result);
                        } else {
                            ToastUtils.showLong(getContext(), "支付异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showLong(getContext(), msg);
                    }
                });
    }

    private String getClientIp() {
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = formatIp(ipAddress);
        if (ipAddress == 0) {
            return getInterfaceIp(ip);
        }
        return ip;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
     * are listed; returns fallback when the list is null, nothing matches, or a SocketException is
     * thrown.
     */
    public static String getInterfaceIp(String fallback) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return fallback;
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return fallback;
        }
        return fallback;
    }

    private String formatIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Receives the raw response map unchanged; this dialog does not dismiss itself after payment.
     */
    public interface OnPayResultListener {
        void onPayResult(LinkedTreeMap<String, Object> result);
    }

}
