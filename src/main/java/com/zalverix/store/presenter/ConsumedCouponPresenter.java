/*
 * Loads exchange log entries and an exchange summary with Fuel POST requests and sends the parsed
 * results to the view. Both methods take the same path. Fuel calls back with a Result, and the
 * body text is parsed with the application's shared Gson into a response wrapper. A code of 200
 * sends the wrapper's data to the view, and any other code shows its desc as a toast. A transport
 * error shows a fixed request-failed toast.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.contract2.ConsumedCouponContract;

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

public final class ConsumedCouponPresenter extends ConsumedCouponContract.ConsumedCouponPresenter {
    public ConsumedCouponPresenter(@NotNull ConsumedCouponContract.ConsumedCouponView rootView) {
        super(rootView);
    }

    @Override
    public void loadCoupons(@NotNull String startTime, @NotNull String endTime, @NotNull String type, int currentPage) {
        // These five pairs become the request parameters. pageSize is fixed at 10 whatever the
        // caller wants, and currentPage is sent as an Integer, not text.
        List<Pair<String, ?>> params = CollectionsKt.listOf(
                new Pair<>("startTime", startTime),
                new Pair<>("endTime", endTime),
                new Pair<>("searchType", type),
                new Pair<>("pageNum", currentPage),
                new Pair<>("pageSize", 10)
        );

        FuelKt.httpPost("api/user/chainIntegral/logListExchange/", params)
                .responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
                    @Override
                    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                        // component1 yields the body text on success and component2 the FuelError
                        // on failure; whichever does not apply is null.
                        String data = result.component1();
                        FuelError error = result.component2();
                        if (error == null) {
                            YFChainListBean.Response res =
                                    BaseApplication.Companion.getGson().fromJson(data, YFChainListBean.Response.class);
                            // Only code 200 counts as success; a reply with any other code still
                            // arrived without a transport error, so it shows the server's desc
                            // rather than the fixed failure text.
                            if (res.code == 200) {
                                // The log list is parsed with the chain-list response type and
                                // handed to showChains.
                                getView().showChains(res.data);
                            } else {
                                getView().showToast(res.desc);
                            }
                            Log.e("", "");
                        } else {
                            //请求失败了
                            getView().showToast("请求失败");
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void loadCount() {
        // The summary request sends no parameters; its reply is parsed with the consumed-coupon
        // response type and handed to showCoupon.
        FuelKt.httpPost("api/user/exchangeChainIntegral/view", null)
                .responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
                    @Override
                    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                        String data = result.component1();
                        FuelError error = result.component2();
                        if (error == null) {
                            ConsumedCouponBean.Response res =
                                    BaseApplication.Companion.getGson().fromJson(data, ConsumedCouponBean.Response.class);
                            if (res.code == 200) {
                                getView().showCoupon(res.data);
                            } else {
                                getView().showToast(res.desc);
                            }
                        } else {
                            //请求失败了
                            getView().showToast("请求失败");
                        }
                        return Unit.INSTANCE;
                    }
                });
    }
}
