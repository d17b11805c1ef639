/*
 * Retrofit call that fetches the launch-time advertisement: a POST with no parameters whose result
 * maps to LoadingAdBean inside BaseResponse.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LoadingAdBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * @Description:     App加载时的广告API
 */
public interface LoadingAdApi {


    @POST("api/index/new/findIndexAdvertisement")
    Observable<BaseResponse<LoadingAdBean>> getLoadingAd();
}
