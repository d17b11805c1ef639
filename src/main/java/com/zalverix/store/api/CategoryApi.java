package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.CategoryBean;
import com.zalverix.store.bean.GoodsCommodityBean;

import java.util.ArrayList;

import n.a.b0;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryApi {

    @POST("api/category/appAppCategory")
    b0<BaseResponse<ArrayList<CategoryBean>>> getCategories();

    @FormUrlEncoded
    @POST("api/category/findCategorySubInfo")
    b0<BaseResponse<GoodsCommodityBean>> getCategoryDetail(@Field("sysCategoryId") String categoryId);
}
