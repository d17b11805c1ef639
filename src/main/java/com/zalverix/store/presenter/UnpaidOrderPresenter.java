/*
 * Requests one page of unpaid orders with a Fuel POST and sends the parsed reply to the view. The
 * callback parses the body with the shared Gson and shows the orders on code 200. Otherwise it
 * shows a toast: the server's desc for other codes, a fixed data-error text when anything in the
 * parse-and-show step throws, and a fixed request-failed text on a transport error.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.UnpaidOrderAllPageBean;
import com.zalverix.store.contract2.UnpaidOrderContract;

import com.github.kittinunf.fuel.core.Response;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

public final class UnpaidOrderPresenter extends UnpaidOrderContract.UnpaidOrderPresenter {
    public UnpaidOrderPresenter(@NotNull UnpaidOrderContract.UnpaidOrderView rootView) {
        super(rootView);
    }

    @Override
    public void loadOrders(@NotNull String pageNum, @NotNull String pageSize) {
        // Page number and size are sent as strings exactly as given, with no default or range
        // check.
        List<Pair<String, ?>> params = CollectionsKt.listOf(
                new Pair<>("pageNum", pageNum),
                new Pair<>("pageSize", pageSize)
        );
        FuelKt.httpPost("/api/pay/findUnpaid", params)
                .responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
                    @Override
                    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                        String data = result.component1();
                        FuelError error = result.component2();
                        if (error == null) {
                            // The try covers parsing, the code check and the view calls, so the
                            // data-error toast also covers an empty body, where Gson returns null
                            // and reading res.code throws, and any exception thrown from
                            // showOrders.
                            try {
                                UnpaidOrderAllPageBean.Response res = BaseApplication.Companion.getGson().fromJson(data, UnpaidOrderAllPageBean.Response.class);
                                if (res.code == 200) {
                                    getView().showOrders(res.data);
                                } else {
                                    getView().showToast(res.desc);
                                }
                            } catch (Exception e) {
                                getView().showToast("数据异常");
                            }
                            Log.e("", "");
                        } else {
                            getView().showToast("请求失败");
                        }
                        return Unit.INSTANCE;
                    }
                });
    }
}
