/*
 * Presenter that requests an SMS token by posting a caller-built JSON string to the message
 * endpoint through Fuel, then reports the outcome to a TokenView. The callback decodes the body
 * with the application-wide Gson. A 200 code goes to showToken, and any other code or a transport
 * error goes to showToast. Every path ends with hideLoading.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.TokenResultBean;
import com.zalverix.store.contract2.TokenContract;

import com.github.kittinunf.fuel.core.Response;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import kotlin.text.Charsets;

public final class ForgetPasswordPresenter extends TokenContract.TokenPresenter {
    public ForgetPasswordPresenter(@NotNull TokenContract.TokenView rootView) {
        super(rootView);
    }

    @Override
    public void loadToken(@NotNull String params) {
        // params is sent as the raw UTF-8 body, so the caller must pass already serialized JSON to
        // match the Content-Type header set next.
        Request request = FuelKt.httpPost("/api/message/smsToken", null).body(params, Charsets.UTF_8);
        request.getHeaders().set("Content-Type", "application/json");
        request.responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
                String data=result.component1();
                FuelError error=result.component2();
                if(error == null) {
                    TokenResultBean.Response res=BaseApplication.Companion.getGson().fromJson(data, TokenResultBean.Response.class);
                    // Only a code of 200 inside the decoded body counts as success; a
                    // transport-level success carrying another code shows the server's desc
                    // instead.
                    if(res.code == 200) {
                        ForgetPasswordPresenter.this.getView().showToken(res.data);
                    } else {
                        ForgetPasswordPresenter.this.getView().showToast(res.desc);
                    }

                    Log.e("", "");
                } else {
                    ForgetPasswordPresenter.this.getView().showToast(error.getException().toString());
                }

                // hideLoading runs after both branches, so loading is cleared whether the token
                // arrived, the server refused, or the request failed.
                ForgetPasswordPresenter.this.getView().hideLoading();
                return Unit.INSTANCE;
            }
        });
    }
}
