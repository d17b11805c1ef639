/*
 * Retrofit calls for categories: one lists them all, and one fetches a category's sub-info by id.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.CategoryBean;
import com.zalverix.store.bean.GoodsCommodityBean;

import java.util.ArrayList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryApi {

    /**
     * Sends no form body, and because the path has no leading slash, Retrofit resolves it under
     * the base URL's path.
     */
    @POST("api/category/appAppCategory")
    Observable<BaseResponse<ArrayList<CategoryBean>>> getCategories();

    @FormUrlEncoded
    @POST("api/category/findCategorySubInfo")
    Observable<BaseResponse<GoodsCommodityBean>> getCategoryDetail(@Field("sysCategoryId") String categoryId);
}
