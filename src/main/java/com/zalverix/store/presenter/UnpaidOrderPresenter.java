package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.UnpaidOrderAllPageBean;
import com.zalverix.store.contract2.UnpaidOrderContract;

import g.g.a.a.c.l0;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the unpaid orders list.
 */
public final class UnpaidOrderPresenter extends UnpaidOrderContract.Presenter {
    public UnpaidOrderPresenter(@NotNull UnpaidOrderContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestOrders(@NotNull String pageNum, @NotNull String pageSize) {
        // Both page values go out as strings under these names, e.g. pageNum "1", pageSize "10".
        List<Pair<String, ?>> params = CollectionsKt.listOf(
                new Pair<>("pageNum", pageNum),
                new Pair<>("pageSize", pageSize)
        );
        g.g.a.a.b_2.e("/api/pay/findUnpaid", params)
                .b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
                    @Override
                    public Unit invoke(g.g.a.a.c.f0 request, l0 response, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                        String data = result.a();
                        g.g.a.a.c.r_2 error = result.b();
                        if (error == null) {
                            // Any exception from parsing or from showOrders ends in the fixed
                            // "数据异常" toast. The server's desc is shown only for a well-formed
                            // non-200 response.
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
                            // A request error shows a fixed message; the error detail is not
                            // shown.
                            getView().showToast("请求失败");
                        }
                        return Unit.INSTANCE;
                    }
                });
    }
}
