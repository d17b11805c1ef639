package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LoadingAdBean;

import n.a.b0;

import retrofit2.http.POST;

/**
 * @Description:     App加载时的广告API
 */
public interface LoadingAdApi {


    @POST("api/index/new/findIndexAdvertisement")
    b0<BaseResponse<LoadingAdBean>> getLoadingAd();
}
