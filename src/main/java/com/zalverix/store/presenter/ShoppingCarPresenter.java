package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.mvp.contract.ShoppingCarContract;

import g.g.a.a.c.l0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the shopping cart. It fetches the added goods list and routes the outcome to the
 * view.
 */
public final class ShoppingCarPresenter extends ShoppingCarContract.Presenter {


    public ShoppingCarPresenter(@NotNull ShoppingCarContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestAddedGoodsList() {

        // The request has no parameters. In the callback, result.a() is read as the body text and
        // result.b() as the error.
        g.g.a.a.b_2.e("/api/shoppingCart/findShopList",
                null).b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(g.g.a.a.c.f0 request, l0 response, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data = result.a();
                g.g.a.a.c.r_2 error = result.b();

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
                        // A body that Gson can't map is read as plain JSON. Only the empty view is
                        // hidden, and any failure here is swallowed.
                        try {
                            // 解析失败时按普通JSON读取desc
                            a0.d.i_2 json = new a0.d.i_2(data);
                            json.h("desc");
                            getView().hideEmpty();
                        } catch (Exception ignored) {

                        }
                    }
                    Log.e("", "");

                } else {
                    //请求失败了
                    getView().showToast(error.getException().toString());
                }
                // These run after every outcome, so the empty view is hidden and showLoading is
                // called after success, failure or parse error.
                getView().hideEmpty();
                getView().showLoading();
                return Unit.INSTANCE;

            }
        });
    }

}
