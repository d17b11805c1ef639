/*
 * Drives the cashier screen with one network call per method; each call runs on the io scheduler
 * and is delivered on the main thread. The method names do not describe the calls: confirmPay
 * loads the pay channels, pay loads the user's pay account, queryOrder places the order and
 * loadCashier checks a WeChat payment. The presenter keeps no state between calls, so the view
 * chooses their order and passes each id they need. Failures of queryOrder and loadCashier also
 * call showPayFailure; the other methods only show a toast.
 */
package com.zalverix.store.presenter;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.api.PayApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.YunFuqianBaoMoneyBean;
import com.zalverix.store.contract2.CashierContract;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Cashier presenter: pay channels, the user's pay account and balances, placing the pay order and
 * asking the server whether a WeChat payment went through. Failures show the server's message.
 */
public class PayPresenterImpl extends CashierContract.CashierPresenter {

    /**
     * Reply of api/pay/order: data holds the parameters for the chosen pay channel.
     */
    public static class PayResult extends BaseResponse<LinkedTreeMap<String, Object>> {
    }

    public PayPresenterImpl(CashierContract.CashierView rootView) {
        super(rootView);
    }

    /**
     * Pay channels offered for this order.
     */
    @Override
    public void confirmPay(String module, String orderPayId, String activityId) {
        // Besides the order ids, the request carries the installed app's version name from
        // BaseApplication.
        getService(PayApi.class).getCashierPayList(module, BaseApplication.instance.getVersionName(), orderPayId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ArrayList<LFCashierBean>>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast checks only that data is an ArrayList; the element types are
                        // checked only when the view reads the items.
                        getView().showCashiers((ArrayList<LFCashierBean>) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * The user's pay account for this order (deduction switch, UnionPay availability).
     */
    @Override
    public void pay(String productType, String orderPayId) {
        getService(PayApi.class).getUserUnionPay(productType, orderPayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<LFUserInfoBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showUserInfo((LFUserInfoBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // This is the same coupon balance request as CouponPresenter.loadDetail, but it is
        // delivered through showIntegralInfo rather than showIntegralInfo2.
        getService(IntegralApi.class).getYfIntegralInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<IntegralInfoBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showIntegralInfo((IntegralInfoBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    @Override
    public void loadBalance() {
        getService(PayApi.class).getYunFuQianBaoMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<YunFuqianBaoMoneyBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showBalance((YunFuqianBaoMoneyBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Places the pay order; termId "2" marks the Android client, as in PaySelectDialog.
     */
    @Override
    public void queryOrder(String orderPayId, String yunFuValueType, String appIp, String payType) {
        // The other four arguments go to the server unchanged, in a different order from this
        // method's parameters: appIp comes after the fixed termId.
        getService(PayApi.class).createOrderInfo(orderPayId, yunFuValueType, "2", appIp, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // data is declared Object, so this cast relies on the reply's data being a
                        // string-keyed map of channel parameters; the generic types are not
                        // checked at run time.
                        getView().showPayParams((LinkedTreeMap<String, Object>) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().showPayFailure();
                    }
                });
    }

    /**
     * Asks the server whether the WeChat payment of this order went through; only then does the
     * view move on to the result.
     */
    @Override
    public void loadCashier(String orderPayId) {
        getService(PayApi.class).queryWeixinPayOrder(orderPayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The reply's data is ignored; a successful call alone counts as a
                        // confirmed payment and closes the pay dialog.
                        getView().hidePayDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        // Any failure reported for the check ends in showPayFailure, with no retry
                        // here.
                        getView().showPayFailure();
                    }
                });
    }
}
