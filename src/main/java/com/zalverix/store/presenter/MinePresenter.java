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
import com.zalverix.store.mvp.contract.MineContract;

import g.g.a.a.c.f0;
import g.g.a.a.c.l0;
import g.g.a.a.c.r_2;
import g.g.a.b.b_2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Each Rx request is subscribed off the main thread and observed on it, so the view is only
 * touched on the UI thread.
 */
public final class  MinePresenter extends MineContract.Presenter {

    public MinePresenter(@NotNull MineContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestCashedCouponsData() {
        IntegralApi api = getService(IntegralApi.class);
        // Checks run in order: real-name status, then pay password, then receipt accounts. Only
        // when all pass does the chain end in hideRefresh.
        api.getYfIntegralInfo()
                .subscribeOn(n.a.d1.b_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<IntegralInfoBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        IntegralInfoBean bean = (IntegralInfoBean) data;
                        int is_certfication = bean.is_certfication;
                        // 0 means not verified and 1 means under review; any other value moves on
                        // to the pay-password check.
                        if (is_certfication == 0) {

                            getView().showToast("请先进行实名认证");
                        } else {
                            if (is_certfication == 1) {
                                getView().showToast("实名认证正在审核中，请审核通过后再进行挂单");
                            } else {
                                // Only a pay_pwd of exactly 1 continues; for example
                                // is_certfication 2 with pay_pwd 1 goes on to
                                // requestPaymentAccountList.
                                if (bean.pay_pwd != 1) {
                                    getView()
                                            .showToast(
                                                    "请先设置支付密码");
                                } else {
                                    requestPaymentAccountList();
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

    @Override
    public void requestUserInfo() {

        UserApi api = getService(UserApi.class);
        api.getUserInfo()
                .subscribeOn(n.a.d1.b_2.b())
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

    @Override
    public void requestPaymentAccountList() {
        PayApi api = getService(PayApi.class);
        api.getBankList()
                .subscribeOn(n.a.d1.b_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ReceiptAccountInfoBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        ReceiptAccountInfoBean bean = (ReceiptAccountInfoBean) data;
                        // Either account is enough: alipay set with wechat null still passes.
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

    @Override
    public void requestLogisticsData() {

        LogisticsApi api = getService(LogisticsApi.class);
        api.getLogisticsInfo()
                .subscribeOn(n.a.d1.b_2.b())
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


    @Override
    public void requestPersonalCenterData() {

        // This path has no leading slash, unlike the login paths.
        g.g.a.a.b_2.e("api/personalCenter/findPersonalCenter", null, 1, null).b(new PersonalCenterCallback());
    }


    private final class PersonalCenterCallback extends Lambda implements Function3<f0, l0, b_2<String, ? extends r_2>, Unit> {
        public Unit invoke(f0 f0, l0 l0, b_2<String, ? extends r_2> stringOrErrorResult) {
            invoke2(f0, l0, stringOrErrorResult);
            return Unit.INSTANCE;
        }

        /**
         * Logs the request and response before parsing; a null error selects the parse branch.
         */
        public void invoke2(@NotNull f0 request, @NotNull l0 response, @NotNull b_2<String, ? extends r_2> result) {
            Log.e("MinePresenter", " - request  = " + request);
            Log.e("MinePresenter", " - response = " + response);
            String data = result.a();
            r_2 error = result.b();
            if (error == null) {
                FindPersonalCenterBean.Response res = BaseApplication.Companion.getsGson().fromJson(data, FindPersonalCenterBean.Response.class);
                // Only 200 passes data to the view; any other code shows the server desc.
                if (res.code == 200) {
                    getView().showPersonalCenter(res.data);
                } else {
                    getView().showToast(res.desc);

                }
                Log.e("", "");
            } else {
                getView().showToast(error.getException().toString());
            }
            // Runs for every outcome, including transport errors.
            getView().showLoading();
        }

        PersonalCenterCallback() {
            super(3);
        }
    }


}
