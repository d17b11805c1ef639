/*
 * Presenter for a home view that handles two independent requests. checkUpdate asks HomeApi
 * through RxJava, subscribing on the io scheduler with results on the main thread, for the latest
 * version. It shows an update only when the server's number is higher than the caller's.
 * loadVersion posts to an index endpoint with Fuel and passes the decoded activities to the view.
 * When that request fails, or returns a code other than 200, it calls showNoUpdate instead.
 */
package com.zalverix.store.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.api.HomeApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.contract2.UpdateContract;

import com.github.kittinunf.fuel.core.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import io.reactivex.schedulers.Schedulers;

public final class HomeFragmentPresenter extends UpdateContract.UpdatePresenter {
    public HomeFragmentPresenter(@NotNull UpdateContract.UpdateView rootView) {
        super(rootView);
    }

    @Override
    public void checkUpdate(@NotNull String versionCode) {
        // Failures reach the view only as a toast, and a successful check against an equal or
        // older version produces no view callback at all.
        this.getService(HomeApi.class).checkUpdate("2", versionCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<BaseResponse<UpdateBean>>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                if(data != null) {
                    final UpdateBean bean = (UpdateBean)data;
                    // Both versionCode and bean.version are parsed as decimal integers, and
                    // Integer.valueOf throws NumberFormatException for non-numeric text. An empty
                    // or null server version is skipped before any parsing.
                    Integer current = Integer.valueOf(versionCode);
                    if(!TextUtils.isEmpty(bean.version)) {
                        Integer serverVersion = Integer.valueOf(bean.version);
                        // The comparison unboxes both values and is strict: caller 15 with server
                        // 16 shows the update, while 16 with 16 does nothing.
                        if(current < serverVersion) {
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
    public void loadVersion() {
        Log.e("requestSuperHotSell","");
        Request request = FuelKt.httpPost("japi/index/queryBaoKuan", null);
        request.responseString(new Function3<Request, Response, Result<String, ? extends FuelError>, Unit>() {
            @Override
            public Unit invoke(@NotNull Request request, @NotNull Response response, @NotNull Result<String, ? extends FuelError> result) {
                String data=result.component1();
                FuelError error=result.component2();
                if(error == null) {
                    // A 200 code passes the decoded activities list to showActivities; any other
                    // code, like a transport error, leads to showNoUpdate.
                    HomeDataBean.Activities.Response res=BaseApplication.Companion.getGson().fromJson(data, HomeDataBean.Activities.Response.class);
                    if(res.code == 200) {
                        HomeFragmentPresenter.this.getView().showActivities(res.data);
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
