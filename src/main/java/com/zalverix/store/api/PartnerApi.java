/*
 * Retrofit call for the subordinate count: a POST with no parameters whose result maps to
 * RecommendOtherPersonBean.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.RecommendOtherPersonBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * @Description:     合作人相关API
 */
public interface PartnerApi {

    @POST("api/myPartner/findSubordinateCount")
    Observable<BaseResponse<RecommendOtherPersonBean>> getSubordinateCount();
}
