package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.ExhibitionApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;
import com.zalverix.store.contract2.ExhibitionContract;

import g.g.a.a.c.l0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Loads exhibition activities through the path-based client and the goods list through the
 * Retrofit service.
 */
public  final class ExhibitionPresenter extends ExhibitionContract.Presenter {
    public ExhibitionPresenter(@NotNull ExhibitionContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestActivities() {
        // The request has no parameters. This path also has no leading slash.
        g.g.a.a.b_2.e("japi/userLevel/queryHuiChangXinXi",
                null).b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(g.g.a.a.c.f0 request, l0 response, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data = result.a();
                g.g.a.a.c.r_2 error = result.b();
                if (error == null) {
                    ExhibitionActivityBean.Response res =
                            BaseApplication.Companion.getGson().fromJson(data, ExhibitionActivityBean.Response.class);
                    if (res.code == 200) {
                        getView().showActivities(res.data);
                    } else {
                        getView().showToast(res.desc);
                    }
                    Log.e("", "");
                } else {
                    // On a request error the exception's text is shown as it is.
                    getView().showToast(error.getException().toString());
                }
                // showLoading runs after every outcome, including errors.
                getView().showLoading();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void requestGoodsList(int currentPage) {
        ExhibitionApi exhibitionApi = getService(ExhibitionApi.class);
        // The page number becomes a string by concatenation, e.g. 2 becomes "2". Page size is
        // fixed at "20".
        exhibitionApi.getExhibitionGoods("" + currentPage, "20")
                .subscribeOn(n.a.d1.b_2.b())
                .observeOn(io.reactivex.android.d.a_2.a())
                .subscribe(new ResultObserver<BaseResponse<List<? extends ExhibitionGoodsBean>>>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        // Unchecked cast: element types are not checked here, so a wrong element
                        // type fails only when an element is read.
                        List<ExhibitionGoodsBean> list = (List<ExhibitionGoodsBean>) data;
                        getView().showGoods(list);
                        getView().showLoading();
                    }

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        // On failure the loading call comes before the toast, the reverse of the
                        // success path.
                        getView().showLoading();
                        getView().showToast(msg);
                    }
                });
    }
}
