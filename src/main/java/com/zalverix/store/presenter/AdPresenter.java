/*
 * Fetches the advertisement for the loading screen with a Fuel POST and tells the view either to
 * show it or to dismiss it. The response body is parsed with the application's shared Gson into
 * LoadingAdBean.Response.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.bean.LoadingAdBean;
import com.zalverix.store.contract2.LoadingAdContract;

import kotlin.Unit;
import com.github.kittinunf.fuel.FuelKt;
import com.github.kittinunf.fuel.core.FuelError;

public final class AdPresenter extends LoadingAdContract.LoadingAdPresenter {
    public AdPresenter(LoadingAdContract.LoadingAdView rootView) {
        super(rootView);
    }

    @Override
    public void loadAd() {
        // Kotlin default-argument call; the response handler is a Kotlin function and returns Unit
        FuelKt.httpPost("api/index/new/findIndexAdvertisement", null).responseString((request, response, result) -> {
            // component1 holds the body text and component2 the FuelError, which is null when the
            // request succeeded.
            String data = result.component1();
            FuelError error = result.component2();
            if (error == null) {
                LoadingAdBean.Response res = BaseApplication.Companion.getGson().fromJson(data, LoadingAdBean.Response.class);
                // Only code 200 shows the ad. Any other code, like a request error below, calls
                // dismissAd, so the view gets one of the two calls.
                if (res.code == 200) {
                    getView().showLoadingAd(res.data);
                } else {
                    getView().dismissAd();
                }
                Log.e("", "");
            } else {
                getView().dismissAd();
            }
            return Unit.INSTANCE;
        });
    }
}
