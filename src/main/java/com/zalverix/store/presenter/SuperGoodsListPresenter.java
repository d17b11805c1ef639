package com.zalverix.store.presenter;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.mvp.contract.HomeGoodsListContract;
import com.zalverix.store.utils.LogUtils;

import g.g.a.a.c.l0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the activity goods list.
 */
public final class SuperGoodsListPresenter extends HomeGoodsListContract.Presenter {


    public SuperGoodsListPresenter(@NotNull HomeGoodsListContract.View rootView) {
        super(rootView);
    }

    /**
     * params is sent as the request body. The view ends in exactly one of the goods list or the
     * load-failed state.
     */
    @Override
    public void requestGoodsList(@NotNull String params) {

        // 请求体为params，字符集取默认值
        g.g.a.a.c.f0.a_2.a(g.g.a.a.b_2.e("/api/activity/activityGoodsListHander", null), params, null, 2, null)
                .b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(g.g.a.a.c.f0 request, l0 response, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data = result.a();
                g.g.a.a.c.r_2 error = result.b();
                // Logs the request and the whole result, whatever the outcome.
                LogUtils.log("SuperGoodsListPresenter data = ", request.toString());
                LogUtils.log("SuperGoodsListPresenter result = ", result.toString());
                // A non-200 code and a request error both end in showLoadFailed, so the view can't
                // tell them apart.
                if (error == null) {
                    GoodsListBean.Response res =
                            BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    if (res.code == 200) {
                        getView().showGoods(res.data);
                        LogUtils.log("SuperGoodsListPresenter", "成功");
                    } else {
                        getView().showLoadFailed();
                        LogUtils.log("SuperGoodsListPresenter", "失败1");
                    }
                } else {
                    LogUtils.log("SuperGoodsListPresenter", "失败2");
                    getView().showLoadFailed();
                }
                return Unit.INSTANCE;

            }
        });

    }
}
