/*
 * Declares the Retrofit call for the product browsing history: a form-encoded POST that sends page
 * number and page size and answers with an RxJava Observable of BaseResponse.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.BrowseRecordBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:     浏览商品记录API
 */
public interface BrowseRecordApi {

    @FormUrlEncoded
    @POST("/api/browse/record/productInfo")
    Observable<BaseResponse<BrowseRecordBean>> getBrowseRecords(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
}
