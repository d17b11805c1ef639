package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.TokenResultBean;
import com.zalverix.store.mvp.contract.ForgetPasswordContract;

import g.g.a.a.c.l0;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2 = {"Lcom/zalverix/store/mvp/presenter/ForgetPasswordPresenter;", "Lcom/zalverix/store/mvp/contract/ForgetPasswordContract$Presenter;", "rootView", "Lcom/zalverix/store/mvp/contract/ForgetPasswordContract$View;", "(Lcom/zalverix/store/mvp/contract/ForgetPasswordContract$View;)V", "requestValidationCode", "", "params", "", "base_release"}, k = 1, mv = {1, 1, 15})
public final class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {
    public ForgetPasswordPresenter(@NotNull ForgetPasswordContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestValidationCode(@NotNull String params) {
        g.g.a.a.c.f0 request = g.g.a.a.c.f0.a_2.a(g.g.a.a.b_2.e("/api/message/smsToken", null, 1, null), params, null, 2, null);
        request.b().a("Content-Type", "application/json");
        request.b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(@NotNull g.g.a.a.c.f0 request, @NotNull l0 response, @NotNull g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data=result.a();
                g.g.a.a.c.r_2 error=result.b();
                if(error == null) {
                    TokenResultBean.Response res=BaseApplication.Companion.getGson().fromJson(data, TokenResultBean.Response.class);
                    if(res.code == 200) {
                        ForgetPasswordPresenter.this.getView().showToken(res.data);
                    } else {
                        ForgetPasswordPresenter.this.getView().showToast(res.desc);
                    }

                    Log.e("", "");
                } else {
                    ForgetPasswordPresenter.this.getView().showToast(error.getException().toString());
                }

                ForgetPasswordPresenter.this.getView().showLoading();
                return Unit.INSTANCE;
            }
        });
    }
}
