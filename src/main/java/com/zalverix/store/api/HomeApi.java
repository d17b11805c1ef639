package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.UpdateBean;

import java.util.List;

import n.a.b0;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    @POST("/api/index/new/dogAprilMainInit")
    b0<BaseResponse<HomeDataBean>> getHomeData();

    @FormUrlEncoded
    @POST("/api/product/recommend")
    b0<BaseResponse<GoodsListBean>> getRecommendGoods(@Field("pageNum") String pageNum);

    @FormUrlEncoded
    @POST("/api/versionUpgrade/checkVersionUpgrade")
    b0<BaseResponse<UpdateBean>> checkUpdate(@Field("type") String type, @Field("version") String version);

    @POST("/japi/index/queryBaoKuan")
    b0<BaseResponse<List<HomeDataBean.Activities>>> getBaoKuanActivities();
}
