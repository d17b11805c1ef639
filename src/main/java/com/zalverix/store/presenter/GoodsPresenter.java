package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.mvp.contract.GoodsContract;

import g.g.a.a.c.l0;

import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\"\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0016\u00a8\u0006\f"}, d2 = {"Lcom/zalverix/store/mvp/presenter/GoodsPresenter;", "Lcom/zalverix/store/mvp/contract/GoodsContract$Presenter;", "rootView", "Lcom/zalverix/store/mvp/contract/GoodsContract$View;", "(Lcom/zalverix/store/mvp/contract/GoodsContract$View;)V", "requestGoodsList", "", "orderSeq", "", "page", "categoryId", "", "base_release"}, k = 1, mv = {1, 1, 15})
public final class GoodsPresenter extends GoodsContract.Presenter {
    public GoodsPresenter(@NotNull GoodsContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestGoodsList(int orderSeq, int page, @Nullable String categoryId) {
        List params = CollectionsKt.listOf(new Pair[]{TuplesKt.to("orderSeq", orderSeq), TuplesKt.to("pageNum", String.valueOf(page))});
        g.g.a.a.c.f0 request = g.g.a.a.b_2.e("/api/product/recommend", params);
        request.b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(@NotNull g.g.a.a.c.f0 request, @NotNull l0 response, @NotNull g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data=result.a();
                g.g.a.a.c.r_2 error=result.b();
                if(error == null) {
                    GoodsListBean.Response res=BaseApplication.Companion.getGson().fromJson(data, GoodsListBean.Response.class);
                    if(res.code == 200) {
                        GoodsContract.View view = GoodsPresenter.this.getView();
                        Object goodsData=res.data;
                        view.showGoods((GoodsListBean)goodsData);
                    } else {
                        GoodsPresenter.this.getView().showToast(res.desc);
                        GoodsPresenter.this.getView().hideLoading4();
                    }

                    Log.e("", "");
                } else {
                    GoodsPresenter.this.getView().showToast(error.getException().toString());
                    GoodsPresenter.this.getView().hideLoading4();
                }

                return Unit.INSTANCE;
            }
        });
    }
}
