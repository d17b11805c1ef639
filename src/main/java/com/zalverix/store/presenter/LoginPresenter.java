/*
 * Drives the account screens. It sends registration, code-login and verification-code requests as
 * Fuel posts, sends third-party login through a Retrofit and RxJava call, and passes each outcome
 * to the AccountView. Each Fuel request gets its own Function3 callback. The callback splits the
 * Result into data and FuelError, parses the JSON with the application's shared Gson, and switches
 * on the response code. register and login store the submitted LoginBean in mLoginParams, and the
 * register callback stores the parsed result in mLoginResult; saveIMInfo reads both. Code 2222 in
 * either login callback falls back to loadCode.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.demo.config.preference.NimPreferences;
import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.UserApi;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.base.net.RetrofitClient;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.GFInforBean;
import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.contract2.AccountContract;
import com.zalverix.store.utils.PreferencesUtils;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.github.kittinunf.fuel.FuelKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import io.reactivex.schedulers.Schedulers;
import app.http.ResultCallback;
import okhttp3.FormBody;

public final class LoginPresenter extends AccountContract.AccountPresenter {
    /**
     * Last LoginBean passed to register or login; saveIMInfo takes the username from it.
     */
    private LoginBean mLoginParams;
    /**
     * Set only by a code-200 register response, just before saveIMInfo reads its token.
     */
    private LoginResultBean mLoginResult;
    /**
     * Keeps the raw third-party profile map from the latest bindAccount call.
     */
    private Map<String, ?> thirdPartyResultMap;
    /**
     * Serializes the register body and parses loadCode's data; the other callbacks use the
     * application-wide Gson instead.
     */
    private final Gson gson = new Gson();

    public LoginPresenter(@NotNull AccountContract.AccountView loginView) {
        super(loginView);
    }


    /**
     * Posts the LoginBean as a UTF-8 JSON body to /api/authenticate. The same bean goes to
     * RegisterCallback, so on success its username can be stored under the "username" preference.
     */
    @Override
    public void register(@NotNull LoginBean params) {
        this.mLoginParams = params;
        FuelKt.httpPost("/api/authenticate", null).body(gson.toJson(params), Charsets.UTF_8)
                .responseString(new RegisterCallback(params));

    }

    /**
     * Only forwards the given model to the view's showModel; no network call happens here.
     */
    private void requestUserInfoByPhone(LoginInfo2 param) {

        getView().showModel(param);
    }

    /**
     * Fetches the official service contact with an empty form body and shows its phone through
     * showMessage. If the data does not parse to a bean, tips is shown as the toast, and an error
     * result shows the server's desc. Both login callbacks call this with the server's desc as
     * tips.
     */
    @Override
    public void loadCode(@NotNull String tips) {
        StoreApi.fetchOfficialService(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResult2(@NotNull String code, @NotNull String desc, @NotNull String data) {
                // A JSON null in data yields a null bean, which routes to the tips toast.
                GFInforBean kfInfo = gson.fromJson(data, GFInforBean.class);
                if (kfInfo != null) {
                    getView().showMessage(kfInfo.phone);
                } else {
                    getView().showToast(tips);
                }
            }

            @Override
            public void onResult3(@NotNull String code, @NotNull String desc) {
                getView().showToast(desc);
            }
        });
    }

    /**
     * Posts the phone as a form parameter to /api/loginAuthCode to request a verification code.
     */
    @Override
    public void checkCode(@Nullable String phone) {

        // Every outcome of CheckCodeCallback ends with hideLoading, so this call and that one
        // bracket the request.
        getView().showLoading();
        FuelKt.httpPost("/api/loginAuthCode", CollectionsKt.listOf(TuplesKt.to("phone", phone))).responseString(new CheckCodeCallback());

    }

    /**
     * Code login: the bean is serialized with the application-wide Gson and posted to
     * /api/authCodeLogin; unlike register, the result bean is not kept in a field.
     */
    @Override
    public void login(@NotNull LoginBean params) {
        mLoginParams = params;
        String body = BaseApplication.Companion.getsGson().toJson(params);
        FuelKt.httpPost("/api/authCodeLogin", null).body(body, Charsets.UTF_8)
                .responseString(new LoginCallback());

    }


    /**
     * Maps a third-party profile (openid, unionid, sex or gender, city, headimgurl) onto the
     * thirdPartLogin call. The call subscribes on the IO scheduler and delivers on the main
     * thread. A sex entry takes precedence over gender, and if neither is present sex is null. On
     * failure the view gets the platform name, the original map and the message.
     */
    @Override
    public void bindAccount(@NotNull Map<String, Object> map, @NotNull String platformName) {
        String unionId = (String) map.get("unionid");
        String openId = (String) map.get("openid");
        String sex;
        if (map.get("sex") != null) {
            Object o = map.get("sex");
            // "1" stands for male, any other value for female
            if ("1".equals(o.toString())) {
                sex = "男";
            } else {
                sex = "女";
            }
        } else {
            // Fallback for profiles that report gender as text, passed through unchanged.
            sex = (String) map.get("gender");
        }
        String city = (String) map.get("city");
        String avatar = (String) map.get("headimgurl");
        thirdPartyResultMap = map;
        RetrofitClient.getInstance()
                .create(UserApi.class)
                .thirdPartLogin(openId, unionId, platformName, sex, city, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<LoginResultBean>>() {
                    @Override
                    public void onSuccess(@NotNull Object result) {
                        Log.e("", "");
                        // ResultObserver hands over an Object; the cast expects the unwrapped data
                        // of the BaseResponse.
                        LoginResultBean bean = (LoginResultBean) result;
                        getView().hideLoading();
                        getView().showObject(bean);
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        Log.e("", "");
                        getView().showMap(platformName, map, msg);
                        getView().hideLoading();
                    }
                });

    }


    /**
     * Stores the login username and the returned token in NIM preferences using the view's
     * context. mLoginParams and mLoginResult must both be non-null, which holds on
     * RegisterCallback's 200 branch, its only caller.
     */
    private final void saveIMInfo() {
        NimPreferences.saveUserAccount(mLoginParams.username, getView().getContext());
        NimPreferences.saveUserToken(mLoginResult.token, getView().getContext());

    }


    /**
     * Fuel callback for /api/authenticate. invoke adapts the Kotlin Function3 signature to the
     * void invoke2, and super(3) declares the lambda's arity of three.
     */
    private final class RegisterCallback extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
        final LoginBean params;

        @Override
        public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
            invoke2(request, response, result);
            return Unit.INSTANCE;
        }


        public void invoke2(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
            // component1 holds the body on success and component2 the FuelError on failure;
            // exactly one of them is non-null.
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                LoginResultBean.Response res = BaseApplication.Companion.getsGson().fromJson(data, LoginResultBean.Response.class);
                // 200 completes login, 1107 offers a retry with the server message, 2222 shows the
                // customer-service contact, 2223 shows a localized not-set-password text, and any
                // other code toasts desc.
                switch (res.code) {
                    case 200: {
                        LoginResultBean loginResponse = res.data;
                        mLoginResult = loginResponse;
                        getView().showLoginResult(loginResponse);
                        saveIMInfo();

                        PreferencesUtils.putString("username", params.username);
                        requestUserInfoByPhone(getView().getModel());

                        // On success hideLoading is reached twice, here and after the switch.
                        getView().hideLoading();
                    }
                    break;
                    case 1107: {

                        getView().showRetry();
                        getView().showToast(res.desc);
                    }
                    break;
                    case 2222: {
                        // show the customer service contact instead
                        loadCode(res.desc);
                    }
                    break;
                    case 2223: {
                        getView().showToast(getView().getResources().getString(com.zalverix.base.R.string.text_account_not_set_pwd));
                    }
                    break;
                    default:
                        getView().showToast(res.desc);
                        break;
                }

                Log.e("", "");
            } else {
                // On a transport or HTTP failure the exception text is shown as is.
                getView().showToast(error.getException().toString());
            }
            // Reached after every branch, so the loading indicator is dismissed on errors and on
            // each response code.
            getView().hideLoading();
        }

        RegisterCallback(LoginBean params) {
            super(3);
            this.params = params;
        }
    }


    /**
     * Only code 200 closes the code dialog; any other code shows desc and leaves the dialog open.
     */
    private final class CheckCodeCallback extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
        public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
            invoke2(request, response, result);
            return Unit.INSTANCE;
        }


        public void invoke2(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                // Parsed as a raw BaseResponse, since only code and desc are read.
                BaseResponse bean = BaseApplication.Companion.getsGson().fromJson(data, BaseResponse.class);
                if (bean.code == 200) {
                    getView().hideDialog();
                } else {
                    getView().showToast(bean.desc);
                }

                Log.e("", "");
            } else {
                getView().showToast(error.getException().toString());
            }
            getView().hideLoading();
        }

        CheckCodeCallback() {
            super(3);
        }
    }


    /**
     * Handles /api/authCodeLogin. On 200 the result goes to showObject without saving IM info. On
     * 1107 showSuccess is called, then a fixed toast saying the account does not exist. On 2222
     * the code falls back to loadCode.
     */
    private final class LoginCallback extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
        public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
            invoke2(request, response, result);
            return Unit.INSTANCE;
        }

        public void invoke2(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                LoginResultBean.Response res = BaseApplication.Companion.getsGson().fromJson(data, LoginResultBean.Response.class);
                switch (res.code) {
                    case 200: {
                        getView().showObject(res.data);
                    }
                    break;
                    case 1107: {
                        getView().showSuccess();
                        getView().showToast("该账号不存在,请注册！");
                    }
                    break;
                    case 2222: {
                        // show the customer service contact instead
                        loadCode(res.desc);
                    }
                    break;
                    default: {
                        getView().showToast(res.desc);
                    }
                    break;
                }
            } else {
                // Network failures show a fixed message here rather than the exception text used
                // by the other callbacks.
                getView().showToast("请求失败");
            }
            getView().hideLoading();
        }

        LoginCallback() {
            super(3);
        }
    }

}
