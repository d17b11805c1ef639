/*
 * Retrofit call for order logistics: a POST with no parameters, parsed as the nested
 * LogisticsListBean.LogisticsBean rather than the outer list bean.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LogisticsListBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * @Description:        物流相关API
 */
public interface LogisticsApi {

    @POST("/api/userOrder/findNewOrderWuLiu")
    Observable<BaseResponse<LogisticsListBean.LogisticsBean>> getLogisticsInfo();
}
