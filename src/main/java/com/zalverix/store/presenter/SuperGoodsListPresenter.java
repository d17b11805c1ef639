/*
 * Posts a body built by the caller to the activity goods endpoint and passes the parsed goods list
 * to the view. Every failure path ends in hideLoading7 instead of a toast. The request and the
 * whole Result are logged through LogUtils before the reply is examined.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract2.GoodsRecommendContract;
import com.zalverix.store.utils.LogUtils;

import com.github.kittinunf.fuel.core.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import kotlin.text.Charsets;

public final class SuperGoodsListPresenter extends GoodsRecommendContract.GoodsRecommendPresenter {


    public SuperGoodsListPresenter(@NotNull GoodsRecommendContract.GoodsRecommendView rootView) {
        super(rootView);
    }

    /**
     * params is sent as the raw request body, encoded as UTF-8, and the parameter list is null.
     */
    @Override
    public void loadRecommend(@NotNull String params) {

        // 请求体为params，字符集取默认值
        FuelKt.httpPost("/api/activity/activityGoodsListHander", null).body(params, Charsets.UTF_8)
                .responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
                String data = result.component1();
                FuelError error = result.component2();
                LogUtils.log("SuperGoodsListPresenter data = ", request.toString());
                LogUtils.log("SuperGoodsListPresenter result = ", result.toString());
                if (error == null) {
                    GoodsListBean.Response res;
                    // Gson throws a RuntimeException such as JsonSyntaxException on a body it
                    // can't parse, and it returns null for an empty body; both cases leave res
                    // null and land in the same hideLoading7 branch as a non-200 code.
                    try {
                        res = BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    } catch (RuntimeException e) {
                        res = null;
                    }
                    // The null check comes first, so res.code is read only when parsing produced
                    // an object.
                    if (res != null && res.code == 200) {
                        getView().showGoods(res.data);
                        LogUtils.log("SuperGoodsListPresenter", "成功");
                    } else {
                        getView().hideLoading7();
                        LogUtils.log("SuperGoodsListPresenter", "失败1");
                    }
                } else {
                    LogUtils.log("SuperGoodsListPresenter", "失败2");
                    getView().hideLoading7();
                }
                return Unit.INSTANCE;

            }
        });

    }
}
