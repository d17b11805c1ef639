/*
 * Retrofit calls for the home screen: initial home data, a paged list of recommended goods, a
 * version upgrade check and the hot-item activities list.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.UpdateBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    /**
     * The leading slash, used on every path here, makes Retrofit resolve from the host root and
     * drop any path in the base URL.
     */
    @POST("/api/index/new/dogAprilMainInit")
    Observable<BaseResponse<HomeDataBean>> getHomeData();

    @FormUrlEncoded
    @POST("/api/product/recommend")
    Observable<BaseResponse<GoodsListBean>> getRecommendGoods(@Field("pageNum") String pageNum);

    @FormUrlEncoded
    @POST("/api/versionUpgrade/checkVersionUpgrade")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Field("type") String type, @Field("version") String version);

    /**
     * Uses the nested HomeDataBean.Activities type as the list element.
     */
    @POST("/japi/index/queryBaoKuan")
    Observable<BaseResponse<List<HomeDataBean.Activities>>> getBaoKuanActivities();
}
