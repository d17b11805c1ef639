/*
 * Presenter that runs a goods search for a GoodsRecommendView by posting the caller's string as
 * the request body to the common search endpoint with Fuel. The callback logs the request and raw
 * result, then decodes the body with the shared Gson. On code 200 it shows the goods; otherwise it
 * calls hideLoading7. Separate log labels mark success, a non-200 code and a transport error.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract2.GoodsRecommendContract;
import com.zalverix.store.utils.LogUtils;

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

public final class HomeGoodsListPresenter extends GoodsRecommendContract.GoodsRecommendPresenter {
    public HomeGoodsListPresenter(@NotNull GoodsRecommendContract.GoodsRecommendView rootView) {
        super(rootView);
    }

    @Override
    public void loadRecommend(@NotNull String params) {
        // No Content-Type header is set here, so params goes out as a plain UTF-8 body in whatever
        // format the caller built.
        Request request = FuelKt.httpPost("/api/search/common", null).body(params, Charsets.UTF_8);
        request.responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
                String data=result.component1();
                FuelError error=result.component2();
                // Both log lines run before the error check, so every response is logged, whether
                // it failed or not.
                com.zalverix.store.utils.LogUtils.log("HomeGoodsListPresenter data = ",request.toString());
                com.zalverix.store.utils.LogUtils.log("HomeGoodsListPresenter result = ",result.toString());
                if(error == null) {
                    GoodsListBean.Response res=BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    if(res.code == 200) {
                        // Only this success path leaves hideLoading7 uncalled; showGoods receives
                        // res.data as decoded, which Gson leaves null when the body has no data
                        // field.
                        getView().showGoods(res.data);
                        LogUtils.log("HomeGoodsListPresenter","成功");
                    } else {
                        HomeGoodsListPresenter.this.getView().hideLoading7();
                        LogUtils.log("HomeGoodsListPresenter","失败1");
                    }

                } else {
                    LogUtils.log("HomeGoodsListPresenter","失败2");
                    HomeGoodsListPresenter.this.getView().hideLoading7();
                }

                return Unit.INSTANCE;
            }
        });
    }
}
