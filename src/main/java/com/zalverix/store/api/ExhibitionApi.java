/*
 * Retrofit calls for the exhibition section: a paged goods list and an exhibition activities list
 * with no parameters, each returned as a list inside BaseResponse.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:        展览精选相关API
 */
public interface ExhibitionApi {

    /**
     * Page number and page size are Strings, so callers format them and Retrofit sends them as
     * given.
     */
    @FormUrlEncoded
    @POST("japi/userLevel/QueryUserListsGods")
    Observable<BaseResponse<List<ExhibitionGoodsBean>>> getExhibitionGoods(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @POST("japi/userLevel/queryHuiChangXinXi")
    Observable<BaseResponse<List<ExhibitionActivityBean>>> getExhibitionActivities();
}
