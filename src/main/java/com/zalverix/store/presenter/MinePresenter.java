/*
 * Loads personal-center data for a PersonalCenterView. Four methods call Retrofit services
 * obtained from getService on the IO scheduler and deliver results on the main thread through
 * ResultObserver. Each of their onFailure handlers toasts the message. loadCoupons instead posts
 * through Fuel and parses the reply in PersonalCenterCallback. loadInfo acts as a gate: it moves
 * on to loadOrders only when certification is past the two blocked states and a payment password
 * is set, and loadOrders then checks that a receipt account exists.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.api.LogisticsApi;
import com.zalverix.store.api.PayApi;
import com.zalverix.store.api.UserApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FindPersonalCenterBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.LogisticsListBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.contract2.PersonalCenterContract;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import io.reactivex.schedulers.Schedulers;

public final class  MinePresenter extends PersonalCenterContract.PersonalCenterPresenter {

    public MinePresenter(@NotNull PersonalCenterContract.PersonalCenterView rootView) {
        super(rootView);
    }

    /**
     * is_certfication values 0 and 1 each stop with their own toast, and any other value goes on
     * to the pay_pwd check, where only 1 passes. Example: is_certfication 2 with pay_pwd 1 calls
     * loadOrders, and pay_pwd 0 toasts instead.
     */
    @Override
    public void loadInfo() {
        IntegralApi api = getService(IntegralApi.class);
        api.getYfIntegralInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<IntegralInfoBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        IntegralInfoBean bean = (IntegralInfoBean) data;
                        int is_certfication = bean.is_certfication;
                        if (is_certfication == 0) {

                            getView().showToast("请先进行实名认证");
                        } else {
                            if (is_certfication == 1) {
                                getView().showToast("实名认证正在审核中，请审核通过后再进行挂单");
                            } else {
                                if (bean.pay_pwd != 1) {
                                    getView()
                                            .showToast(
                                                    "请先设置支付密码");
                                } else {
                                    loadOrders();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {

                        getView().showToast(msg);
                    }
                });

    }

    /**
     * Passes the fetched FindUserInfoBean straight to showUserInfo.
     */
    @Override
    public void loadUser() {

        UserApi api = getService(UserApi.class);
        api.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<FindUserInfoBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {

                        getView().showUserInfo((FindUserInfoBean) data);
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Checks the receipt accounts. With neither alipay nor wechat set, the view is told to set one
     * up. If either exists, only the refresh indicator is hidden.
     */
    @Override
    public void loadOrders() {
        PayApi api = getService(PayApi.class);
        api.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ReceiptAccountInfoBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        ReceiptAccountInfoBean bean = (ReceiptAccountInfoBean) data;
                        if (bean.alipay == null && bean.wechat == null) {

                            getView().showToast("请先设置收款账户");
                        } else {
                            getView().hideRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Shows the logistics entry returned by getLogisticsInfo through showLogistics.
     */
    @Override
    public void loadLogistics() {

        LogisticsApi api = getService(LogisticsApi.class);
        api.getLogisticsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<LogisticsListBean.LogisticsBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        Log.e("", "");
                        LogisticsListBean.LogisticsBean bean = (LogisticsListBean.LogisticsBean) data;
                        getView().showLogistics(bean);
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        getView().showToast(msg);
                    }
                });
    }


    /**
     * Fetches the personal center through Fuel with no parameters; PersonalCenterCallback delivers
     * the result.
     */
    @Override
    public void loadCoupons() {

        FuelKt.httpPost("api/personalCenter/findPersonalCenter", null).responseString(new PersonalCenterCallback());
    }


    /**
     * Shows res.data on code 200 and desc otherwise. A transport failure shows the exception text,
     * and hideLoading runs in every case.
     */
    private final class PersonalCenterCallback extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
        public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
            invoke2(request, response, result);
            return Unit.INSTANCE;
        }

        public void invoke2(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
            // Logs the full request and response at error level on each call.
            Log.e("MinePresenter", " - request  = " + request);
            Log.e("MinePresenter", " - response = " + response);
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                // Parsed with the application-wide Gson into the Response wrapper that carries
                // code, desc and data.
                FindPersonalCenterBean.Response res = BaseApplication.Companion.getsGson().fromJson(data, FindPersonalCenterBean.Response.class);
                if (res.code == 200) {
                    getView().showPersonalCenter(res.data);
                } else {
                    getView().showToast(res.desc);

                }
                Log.e("", "");
            } else {
                getView().showToast(error.getException().toString());
            }
            getView().hideLoading();
        }

        PersonalCenterCallback() {
            super(3);
        }
    }


}
