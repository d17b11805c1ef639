package com.zalverix.store.presenter;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.mvp.contract.HomeGoodsListContract;
import com.zalverix.store.utils.LogUtils;

import g.g.a.a.c.l0;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2 = {"Lcom/zalverix/store/mvp/presenter/HomeGoodsListPresenter;", "Lcom/zalverix/store/mvp/contract/HomeGoodsListContract$Presenter;", "rootView", "Lcom/zalverix/store/mvp/contract/HomeGoodsListContract$View;", "(Lcom/zalverix/store/mvp/contract/HomeGoodsListContract$View;)V", "requestGoodsList", "", "params", "", "base_release"}, k = 1, mv = {1, 1, 15})
public final class HomeGoodsListPresenter extends HomeGoodsListContract.Presenter {
    public HomeGoodsListPresenter(@NotNull HomeGoodsListContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestGoodsList(@NotNull String params) {
        g.g.a.a.c.f0 request = g.g.a.a.c.f0.a_2.a(g.g.a.a.b_2.e("/api/search/common", null, 1, null), params, null, 2, null);
        request.b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(@NotNull g.g.a.a.c.f0 request, @NotNull l0 response, @NotNull g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data=result.a();
                g.g.a.a.c.r_2 error=result.b();
                com.zalverix.store.utils.LogUtils.log("HomeGoodsListPresenter data = ",request.toString());
                com.zalverix.store.utils.LogUtils.log("HomeGoodsListPresenter result = ",result.toString());
                if(error == null) {
                    GoodsListBean.Response res=BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    if(res.code == 200) {
                        getView().showGoods((GoodsListBean) res.data);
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
