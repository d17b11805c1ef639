package com.zalverix.store.api;

import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FoldPurchaseBannerBean;
import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.bean.ShoppingCarListDetailBean;

import java.util.List;

import n.a.b0;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:     商城相关API
 */
public interface ShopApi {

    /**
     * 获取折叠购类
     * @param activityId
     */
    @FormUrlEncoded
    @POST("api/activity/activityCategoryHander")
    b0<BaseResponse<List<FoldPurchaseClassBean>>> getActivityCategories(@Field("activityId") int activityId);

    /**
     *  查询活动商品api/activity/activityGoodsListHander
     * @param activityId
     * @param pageNum
     * @param productName
     * @param categoryId
     */
    @FormUrlEncoded
    @POST("api/activity/activityGoodsListHander")
    b0<BaseResponse<ActivityShopBean>> getActivityGoods(@Field("activityId") int activityId,
                                                        @Field("pageNum") int pageNum,
                                                        @Field("keyword") String productName,
                                                        @Field("first_category_id") String categoryId);

    /**
     * 商城/搜索
     * @param orderSeq
     * @param searchText
     * @param pageNum
     */
    @FormUrlEncoded
    @POST("/api/search/common")
    b0<BaseResponse<Object>> searchGoods(@Field("orderSeq") int orderSeq, @Field("searchText") String searchText, @Field("pageNum") int pageNum);

    /**
     * 提交购物车
     * @param productId
     * @param speId
     * @param quantity
     */
    @FormUrlEncoded
    @POST("/api/shoppingCart/insert")
    b0<BaseResponse<Object>> addToCart(@Field("productId") String productId, @Field("specId") String speId, @Field("count") String quantity);

    /**
     * 组合购类商家顶部的api/activity/activityTopBannerHander
     * @param activityId
     */
    @FormUrlEncoded
    @POST("api/activity/activityTopBannerHander")
    b0<BaseResponse<List<FoldPurchaseBannerBean>>> getActivityBanners(@Field("activityId") int activityId);

    @POST("/api/shoppingCart/findShopList")
    b0<BaseResponse<List<ShoppingCarListDetailBean>>> getShoppingCartList();
}
