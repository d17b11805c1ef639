/*
 * Retrofit calls for payment: query a Weixin order status, fetch UnionPay user info and the
 * cashier's list of payment options, place a payment order, list bank accounts and read the YF
 * money balance. Order placement is declared twice, on the same endpoint with the same five
 * fields.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YunFuqianBaoMoneyBean;
import com.zalverix.store.presenter.PayPresenterImpl;

import java.util.ArrayList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:     支付相关API
 */
public interface PayApi {


    @FormUrlEncoded
    @POST("api/pay/findWeixinPayOrderQuery")
    Observable<BaseResponse<Object>> queryWeixinPayOrder(@Field("orderPayId") String orderPayId);

    @FormUrlEncoded
    @POST("api/unionPay/findUserUnionPay")
    Observable<BaseResponse<LFUserInfoBean>> getUserUnionPay(@Field("productType") String productType, @Field("orderPayId") String orderPayId);

    /**
     * Selects payment methods by module, version, order payment id and activity id, all sent as
     * Strings.
     */
    @FormUrlEncoded
    @POST("api/paycontroll/new/selectAllPay")
    Observable<BaseResponse<ArrayList<LFCashierBean>>> getCashierPayList(@Field("module") String module, @Field("version") String version,
                                                                 @Field("orderPayId") String orderPayId, @Field("activityId") String activityId);

    @FormUrlEncoded
    @POST("api/pay/order")
    Observable<BaseResponse<Object>> createOrderInfo(@Field("orderPayId") String orderPayId, @Field("yunFuValueType") String yunFuValueType,
                                             @Field("termId") String termId, @Field("appip") String appip, @Field("payType") String payType);

    /**
     * Same request as createOrderInfo, but the body is parsed straight into
     * PayPresenterImpl.PayResult with no BaseResponse envelope, so choose the method by the
     * response shape you need.
     */
    @FormUrlEncoded
    @POST("api/pay/order")
    Observable<PayPresenterImpl.PayResult> createOrder(@Field("orderPayId") String orderPayId, @Field("yunFuValueType") String yunFuValueType,
                                               @Field("termId") String termId, @Field("appip") String appip, @Field("payType") String payType);

    @POST("api/bank/list")
    Observable<BaseResponse<ReceiptAccountInfoBean>> getBankList();

    //获取云付钱包余粮数量
    @POST("api/UserYFMoney/findUserYfMoneyinfo")
    Observable<BaseResponse<YunFuqianBaoMoneyBean>> getYunFuQianBaoMoney();

}
