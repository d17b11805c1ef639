package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;

import java.util.List;

import n.a.b0;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:        展览精选相关API
 */
public interface ExhibitionApi {

    @FormUrlEncoded
    @POST("japi/userLevel/QueryUserListsGods")
    b0<BaseResponse<List<ExhibitionGoodsBean>>> getExhibitionGoods(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @POST("japi/userLevel/queryHuiChangXinXi")
    b0<BaseResponse<List<ExhibitionActivityBean>>> getExhibitionActivities();
}
