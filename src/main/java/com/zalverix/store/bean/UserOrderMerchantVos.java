package com.zalverix.store.bean;

import java.util.List;

/**
 * totalPrice and freight are text like "1.01", so arithmetic needs parsing.
 */
public class UserOrderMerchantVos {

    /**
     * review_status : 1
     * tel : 无
     * freight :
     * isProlong : 0
     * noAfter : 1
     * consignee : 换购内容
     * id : e52aa9981eb44971ba8b859ec7f35982
     * courierNumber : 3333333
     * expireTime : 15:55:4
     * merchantCount : 1
     * type : 1
     * merchantName : 自营商圈
     * telPhone : 无
     * merchantId : 00000000000000000000000000000000
     * totalPrice : 1.01
     * shipmentTime : null
     * expressCompany : 首都高
     * order_no : 4948360010924758
     */



    public String totalPrice;
    public String merchantName;
    public String merchantId;
    public String id;
    public String telPhone;
    public String tel;
    public String receivAddres;
    /**
     * Typed Object and may be null, as in the sample, so check and cast before use.
     */
    public Object shipmentTime;
    public String courierNumber;
    public String order_no;
    public int type;
    public int isProlong;
    public String freight;
    public String consignee;
    public int review_status;
    public String expressCompany;
    public String expireTime;
    public int merchantCount;
    public String contactNumber;
    public int noAfter;
    /**
     * No default, so it is null until set.
     */
    public List<OrderDetail> orderDetail;

}
