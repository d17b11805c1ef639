/*
 * Handles registration and the verification-code request for the login screen. login sends the
 * registration through the Retrofit UserApi client and shows the resulting LoginResultBean.
 * requestCode posts the phone number with Fuel and reacts to the response code. Both paths hide
 * the loading indicator when they finish.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.UserApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LoadingAdBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.contract2.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.TuplesKt;
import kotlin.Unit;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.FuelError;
import kotlin.collections.CollectionsKt;
import io.reactivex.schedulers.Schedulers;

public final class RegisterPresenter extends LoginContract.LoginPresenter {
    public RegisterPresenter(LoginContract.LoginView rootView) {
        super(rootView);
    }

    @Override
    public void login(String username, String password, String code, String shareCode, String unionId, String platformName) {
        Log.e("", "");
        // Builds the UserApi from the RetrofitClient singleton instead of getService, and calls
        // registerByUnionId with a fixed sixth argument between unionId and platformName.
        RetrofitClient.getInstance().create(UserApi.class).registerByUnionId(username, password, code, shareCode, unionId, "", platformName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<LoginResultBean>>() {
            @Override
            public void onSuccess(Object result) {
                Log.e("", "");
                LoginResultBean bean = (LoginResultBean) result;
                getView().showLoginResult(bean);
                // The result is shown before the loading indicator is hidden. On failure the
                // indicator is hidden first and the message is toasted after.
                getView().hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoading();
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void requestCode(String phone) {
        // the response handler is a Kotlin function and returns Unit
        FuelKt.httpPost("/api/loginAuthCode", CollectionsKt.listOf(TuplesKt.to("phone", phone))).responseString((request, response, result) -> {
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                // The reply is parsed as LoadingAdBean.Response only to read its code and desc
                // fields.
                LoadingAdBean.Response res = BaseApplication.Companion.getGson().fromJson(data, LoadingAdBean.Response.class);
                if (res.code == 200) {
                    getView().finishLogin();
                } else {
                    getView().showToast(res.desc);
                }
                Log.e("", "");
            } else {
                getView().showToast("请求失败");
            }
            // Runs after every branch, including a request error, so the loading indicator is
            // cleared whatever the outcome.
            getView().hideLoading();
            return Unit.INSTANCE;
        });
    }
}
