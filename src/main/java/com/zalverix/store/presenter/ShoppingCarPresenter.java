package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.contract2.ShoppingCartContract;

import com.github.kittinunf.fuel.core.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import org.json.JSONObject;

/**
 * Presenter for the shopping cart. It fetches the added goods list and routes the outcome to the
 * view.
 */
public final class ShoppingCarPresenter extends ShoppingCartContract.ShoppingCartPresenter {


    public ShoppingCarPresenter(@NotNull ShoppingCartContract.ShoppingCartView rootView) {
        super(rootView);
    }

    @Override
    public void loadCart() {

        // The request has no parameters. In the callback, result.component1() is read as the body text and
        // result.component2() as the error.
        FuelKt.httpPost("/api/shoppingCart/findShopList",
                null).responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                String data = result.component1();
                FuelError error = result.component2();

                Log.e("ShoppingCarPresenter", " - request  : " + request);
                Log.e("ShoppingCarPresenter", " - response : " + response);
                // Parsing runs only when there is no error and a body came back.
                if (error == null && data != null) {
                    try {
                        ShoppingCarListDetailBean.Response res =
                                BaseApplication.Companion.getGson().fromJson(data, ShoppingCarListDetailBean.Response.class);
                        if (res.code == 200) {
                            getView().showCart(res.data);
                        } else {
                            getView().showToast(res.desc);
                            getView().hideEmpty();
                        }
                    } catch (Exception e) {
                        // A body that Gson can't map is read as plain JSON and its desc is shown.
                        // If that also fails, the parse error is shown instead.
                        try {
                            // 解析失败时按普通JSON读取desc
                            JSONObject json = new JSONObject(data);
                            getView().showToast(json.getString("desc"));
                            getView().hideEmpty();
                        } catch (Exception ignored) {
                            getView().showToast(e.toString());
                        }
                    }
                    Log.e("", "");

                } else {
                    //请求失败了
                    getView().showToast(error.getException().toString());
                }
                // These run after every outcome, so the empty view and the loading dialog are
                // hidden after success, failure or parse error.
                getView().hideEmpty();
                getView().hideLoading();
                return Unit.INSTANCE;

            }
        });
    }

}
