/*
 * Presenter that loads a page of recommended goods for a GoodsListView by posting form parameters
 * to the product recommend endpoint with Fuel. The callback decodes the body with the shared Gson.
 * On code 200 it shows the goods list; otherwise it shows a message and calls hideLoading4.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract2.GoodsListContract;

import com.github.kittinunf.fuel.core.Response;

import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

public final class GoodsPresenter extends GoodsListContract.GoodsListPresenter {
    public GoodsPresenter(@NotNull GoodsListContract.GoodsListView rootView) {
        super(rootView);
    }

    @Override
    public void loadGoods(int orderSeq, int page, @Nullable String categoryId) {
        // Fuel turns each pair into a form parameter, so orderSeq 1 and page 3 are sent as
        // orderSeq=1 and pageNum=3.
        List params = CollectionsKt.listOf(new Pair[]{TuplesKt.to("orderSeq", orderSeq), TuplesKt.to("pageNum", String.valueOf(page))});
        Request request = FuelKt.httpPost("/api/product/recommend", params);
        request.responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
                String data=result.component1();
                FuelError error=result.component2();
                if(error == null) {
                    GoodsListBean.Response res=BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    // hideLoading4 is called only on the two failure paths; on success, clearing
                    // the loading state is left to the view's handling of showGoods.
                    if(res.code == 200) {
                        GoodsPresenter.this.getView().showGoods(res.data);
                    } else {
                        GoodsPresenter.this.getView().showToast(res.desc);
                        GoodsPresenter.this.getView().hideLoading4();
                    }

                    Log.e("", "");
                } else {
                    // A transport failure shows the exception's toString, then clears loading the
                    // same way as a server error code.
                    GoodsPresenter.this.getView().showToast(error.getException().toString());
                    GoodsPresenter.this.getView().hideLoading4();
                }

                return Unit.INSTANCE;
            }
        });
    }
}
