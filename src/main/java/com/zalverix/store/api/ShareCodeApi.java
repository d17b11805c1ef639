/*
 * Declares one Retrofit call that posts to the register-URL path with no parameters and emits a
 * BaseResponse of ShareCodeBean.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ShareCodeBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ShareCodeApi {
    @POST("api/thirdPart/findRegisterUrl")
    Observable<BaseResponse<ShareCodeBean>> getRegisterUrl();
}
