/*
 * Retrofit calls for orders: a paged list of unpaid orders filtered by order type, the details of
 * one order payment, and deletion of an order payment.
 */
package com.zalverix.store.api;

import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.FindUserOrderAllPageBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description:        订单相关API
 */
public interface OrderApi {

    @FormUrlEncoded
    @POST("/api/userOrder/findUnpaid")
    Observable<BaseResponse<FindUserOrderAllPageBean>> getUnpaidOrders(@Field("pageNum") String pageNum,
                                                          @Field("pageSize") String pageSize,
                                                          @Field("order_type") String order_type);

    /**
     * The leading slash and /store prefix make Retrofit resolve this from the host root, not
     * beneath the base URL path.
     */
    @FormUrlEncoded
    @POST("/store/api/pay/findOrderPay")
    Observable<BaseResponse<UnpaidOrderDetailsBean>> getUnpaidOrderDetails(@Field("orderPayId") String orderPayId);

    /**
     * Deletion needs both the record id and the account id as form fields.
     */
    @FormUrlEncoded
    @POST("/store/api/userOrder/delOrderPay")
    Observable<BaseResponse<Object>> deleteOrderPay(@Field("id") String id, @Field("accountId") String accountId);

}
