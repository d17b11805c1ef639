package com.zalverix.store.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.HomeApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.mvp.contract.HomeFragmentContract;

import g.g.a.a.c.l0;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\u0006H\u0016\u00a8\u0006\n"}, d2 = {"Lcom/zalverix/store/mvp/presenter/HomeFragmentPresenter;", "Lcom/zalverix/store/mvp/contract/HomeFragmentContract$Presenter;", "rootView", "Lcom/zalverix/store/mvp/contract/HomeFragmentContract$View;", "(Lcom/zalverix/store/mvp/contract/HomeFragmentContract$View;)V", "requestCheckVersionUpgrade", "", "versionCode", "", "requestSuperHotSell", "base_release"}, k = 1, mv = {1, 1, 15})
public final class HomeFragmentPresenter extends HomeFragmentContract.Presenter {
    public HomeFragmentPresenter(@NotNull HomeFragmentContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestCheckVersionUpgrade(@NotNull String versionCode) {
        ((HomeApi)this.getService(HomeApi.class)).checkUpdate("2", versionCode).subscribeOn(n.a.d1.b_2.b()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<UpdateBean>>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                if(data != null) {
                    final UpdateBean bean = (UpdateBean)data;
                    Integer current = Integer.valueOf(versionCode);
                    if(!TextUtils.isEmpty(bean.version)) {
                        Integer serverVersion = Integer.valueOf(bean.version);
                        int currentValue = current;
                        if(Intrinsics.compare(currentValue, serverVersion.intValue()) < 0) {
                            HomeFragmentPresenter.this.getView().showUpdate(bean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                HomeFragmentPresenter.this.getView().showToast(msg);
            }
        });
    }

    @Override
    public void requestSuperHotSell() {
        Log.e("requestSuperHotSell","");
        g.g.a.a.c.f0 request = g.g.a.a.b_2.e("japi/index/queryBaoKuan", null, 1, null);
        request.b(new Function3<g.g.a.a.c.f0, l0, g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2>, Unit>() {
            @Override
            public Unit invoke(@NotNull g.g.a.a.c.f0 request, @NotNull l0 response, @NotNull g.g.a.b.b_2<String, ? extends g.g.a.a.c.r_2> result) {
                String data=result.a();
                g.g.a.a.c.r_2 error=result.b();
                if(error == null) {
                    HomeDataBean.Activities.Response res=BaseApplication.Companion.getGson().fromJson(data, HomeDataBean.Activities.Response.class);
                    if(res.code == 200) {
                        HomeFragmentPresenter.this.getView().showActivities((List)res.data);
                    } else {
                        HomeFragmentPresenter.this.getView().showNoUpdate();
                    }

                    Log.e("", "");
                } else {
                    HomeFragmentPresenter.this.getView().showNoUpdate();
                }

                return Unit.INSTANCE;
            }
        });
    }
}
