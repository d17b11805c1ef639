package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LogisticsListBean;

import n.a.b0;

import retrofit2.http.POST;

/**
 * @Description:        物流相关API
 */
public interface LogisticsApi {

    @POST("/api/userOrder/findNewOrderWuLiu")
    b0<BaseResponse<LogisticsListBean.LogisticsBean>> getLogisticsInfo();
}
