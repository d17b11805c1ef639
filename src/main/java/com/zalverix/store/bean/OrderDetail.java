package com.zalverix.store.bean;

import java.util.List;

public class OrderDetail{
    public int payProductType;//商品类型  1.无优惠商品 2.商家优惠活动商品 3.云付通用优惠商品 6.团宝 7金福云节 8 周周购 9 积分兑换
    public int awardStatus;
    public String id;
    public String orderProductId;
    /**
     * productCount is an int; multiply by price only after parsing that string.
     */
    public int productCount;
    public String price;
    public String productId;
    public String imgUrl;
    public String productName;
    public String productSpecificationsId;
    public List<String> specifications_titles;
    public int reviewType;
    public int applicationType;
    public int payType;
    public int return_status;//申请售后类型: -1 审核拒绝 普通:0.未申请售后 1.申请售后/维权成功 2. 售后完成 3.待审核 4.同意维权,等待卖家回复 5.买家申请7天无需理由退货 6.卖家不同意,买家操作退款 7.等待买家签收 ,8:确认收货 9.申请售后/兑换/签收 自提:10.申请仲裁 11.仲裁投诉 12.退款完成 已有拒绝记录重新申请:12.退货申请审核 13.退货退款中 14.换货申请审核有弃用

    public String give_exchange_chain_num;
    public String union_pay_amount;
    public int isNoRenson;
    /**
     * deduct_amount is the only money field held as a double; price and the rest are strings.
     */
    public double deduct_amount;//更兑链抵扣
    public int applySales;
    public int has_quan;
    public String merchant_price;
    public String activityPrice;


}
