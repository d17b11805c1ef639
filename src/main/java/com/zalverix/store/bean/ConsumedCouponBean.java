/*
 * Three string fields, plus an inner class that is a BaseResponse with this class as its payload
 * type.
 */
package com.zalverix.store.bean;

public class ConsumedCouponBean {
    public String buyGoodsUrl;
    public String todoNum;
    public String integralNum;

    public <T extends BaseResponse<T>> void test() {}

    public class Response extends BaseResponse<ConsumedCouponBean> {}

}
