/*
 * Retrofit calls for the mall and activity pages: an activity's categories, banners and paged
 * goods, a common search, adding to the cart and listing the cart. Some Java parameter names
 * differ from the names sent: productName goes as keyword, categoryId as first_category_id, speId
 * as specId and quantity as count, so renaming a parameter must leave the @Field strings
 * unchanged. Activity ids and page numbers are ints, while cart fields are Strings. Paths with a
 * leading slash resolve from the host root; the others resolve under the base URL path.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FoldPurchaseBannerBean;
import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.bean.ShoppingCarListDetailBean;

import java.util.List;

import io.reactivex.Observable;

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
    Observable<BaseResponse<List<FoldPurchaseClassBean>>> getActivityCategories(@Field("activityId") int activityId);

    /**
     *  查询活动商品api/activity/activityGoodsListHander
     * @param activityId
     * @param pageNum
     * @param productName
     * @param categoryId
     */
    @FormUrlEncoded
    @POST("api/activity/activityGoodsListHander")
    Observable<BaseResponse<ActivityShopBean>> getActivityGoods(@Field("activityId") int activityId,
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
    Observable<BaseResponse<Object>> searchGoods(@Field("orderSeq") int orderSeq, @Field("searchText") String searchText, @Field("pageNum") int pageNum);

    /**
     * 提交购物车
     * @param productId
     * @param speId
     * @param quantity
     */
    @FormUrlEncoded
    @POST("/api/shoppingCart/insert")
    Observable<BaseResponse<Object>> addToCart(@Field("productId") String productId, @Field("specId") String speId, @Field("count") String quantity);

    /**
     * 组合购类商家顶部的api/activity/activityTopBannerHander
     * @param activityId
     */
    @FormUrlEncoded
    @POST("api/activity/activityTopBannerHander")
    Observable<BaseResponse<List<FoldPurchaseBannerBean>>> getActivityBanners(@Field("activityId") int activityId);

    /**
     * A POST with no parameters; the cart comes back as a list of ShoppingCarListDetailBean, with
     * no paging.
     */
    @POST("/api/shoppingCart/findShopList")
    Observable<BaseResponse<List<ShoppingCarListDetailBean>>> getShoppingCartList();
}
