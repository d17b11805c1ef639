package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.LoadingAdBean;
import com.zalverix.store.mvp.contract.AdContract;

import kotlin.Unit;

public final class AdPresenter extends AdContract.Presneter {
    public AdPresenter(AdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestAd() {
        // Kotlin default-argument call; the response handler is a Kotlin function and returns Unit
        g.g.a.a.b_2.e("api/index/new/findIndexAdvertisement", null, 1, null).b((request, response, result) -> {
            // data is read only when error is null. A network error and a non-200 code both end in
            // onAdFailed, so the view gets one failure signal either way.
            String data = result.a();
            g.g.a.a.c.r_2 error = result.b();
            if (error == null) {
                LoadingAdBean.Response res = BaseApplication.Companion.getGson().fromJson(data, LoadingAdBean.Response.class);
                if (res.code == 200) {
                    getView().showAd(res.data);
                } else {
                    getView().onAdFailed();
                }
                Log.e("", "");
            } else {
                getView().onAdFailed();
            }
            return Unit.INSTANCE;
        });
    }
}
