/*
 * Retrofit calls for followed stores: page through the followed list, unfollow one store by
 * merchant id, and fetch recommended or recently updated stores as RecommendedStoreBean lists.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FollowingStoresBean;
import com.zalverix.store.bean.attention.RecommendedStoreBean;

import java.util.ArrayList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:        关注店铺相关API
 */
public interface FollowingStoreApi {

    /**
     * Only a page number is posted; this call has no page size field.
     */
    @FormUrlEncoded
    @POST("api/attention/merchant/list")
    Observable<BaseResponse<FollowingStoresBean>> getFollowingStores(@Field("pageNum") String pageNum);

    /**
     * The data is typed Object, so no bean is mapped for the result.
     */
    @FormUrlEncoded
    @POST("api/attention/merchant/unAttention")
    Observable<BaseResponse<Object>> unfollowStore(@Field("merchantId") String merchantId);

    @POST("api/attention/selectRecommendMerchantByAccountId")
    Observable<BaseResponse<ArrayList<RecommendedStoreBean>>> getRecommendedStores();

    @POST("api/attention/selectRecentlyUpdateProduct")
    Observable<BaseResponse<ArrayList<RecommendedStoreBean>>> getRecentlyUpdatedStores();
}
