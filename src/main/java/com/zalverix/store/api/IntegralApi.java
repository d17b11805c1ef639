/*
 * Retrofit calls for balances and points: paged, time-ranged logs for integral, chain integral and
 * YF money; summary views for YF integral, YF money, audit info and replaceMoney; the chain
 * exchange view; and the user's exchange trades. The three log queries share one shape, with start
 * time, end time and search type as Strings plus page number and page size as ints, so they are
 * called alike. Every call is a POST that returns an Observable of BaseResponse.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.bean.YFMoneyListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:     余额积分相关API
 */
public interface IntegralApi {

    @FormUrlEncoded
    @POST("api/newUserYfBao/findIntegralLogNew")
    Observable<BaseResponse<IntegralBean>> getIntegralLog(@Field("startTime") String startTime,
                                                               @Field("endTime") String endTime,
                                                               @Field("searchType") String searchType,
                                                               @Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize);

    /**
     * Retrofit keeps the trailing slash in this path, so the request goes to .../logListExchange/
     * exactly.
     */
    @FormUrlEncoded
    @POST("api/user/chainIntegral/logListExchange/")
    Observable<BaseResponse<YFChainListBean>> getChainIntegralLog(@Field("startTime") String startTime,
                                                           @Field("endTime") String endTime,
                                                           @Field("searchType") String searchType,
                                                           @Field("pageNum") int pageNum,
                                                           @Field("pageSize") int pageSize);

    @POST("api/yuIntegral/selectYfInteralInfo")
    Observable<BaseResponse<IntegralInfoBean>> getYfIntegralInfo();

    /**
     * Same endpoint as PayApi.getYunFuQianBaoMoney, but here the response is parsed into
     * IntegralInfoBean instead of YunFuqianBaoMoneyBean.
     */
    @POST("api/UserYFMoney/findUserYfMoneyinfo")
    Observable<BaseResponse<IntegralInfoBean>> getYfMoneyInfo();

    @FormUrlEncoded
    @POST("api/newUserYfMoney/findUserYfMoneyLogVoNew")
    Observable<BaseResponse<YFMoneyListBean>> getYfMoneyLog(@Field("startTime") String startTime,
                                                   @Field("endTime") String endTime,
                                                   @Field("searchType") String searchType,
                                                   @Field("pageNum") int pageNum,
                                                   @Field("pageSize") int pageSize);
    @POST("api/user/exchangeChainIntegral/view")
    Observable<BaseResponse<ConsumedCouponBean> > getExchangeChainView();
    @POST("api/UserYFMoney/selectYfMoneyInfo")
    Observable<BaseResponse<AuditBean> > getAuditInfo();
    /**
     * Uses the snake_case fields start_time and end_time, unlike the camelCase startTime and
     * endTime of the log queries.
     */
    @FormUrlEncoded
    @POST("api/exchange_trade/mine")
    Observable<BaseResponse<MyCashableCouponBean>> getExchangeTradeMine(@Field("start_time") String start_time,
                                                                @Field("end_time") String end_time);

    /**
     * Shares IntegralInfoBean with the integral and money info calls.
     */
    @POST("api/user/replaceMoney/view")
    Observable<BaseResponse<IntegralInfoBean>> getReplaceMoneyView();
}
