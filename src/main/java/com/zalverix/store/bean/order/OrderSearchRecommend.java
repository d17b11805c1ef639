/*
 * Describes one recommended product with both a regular and an activity price; numeric fields
 * default to zero.
 */
package com.zalverix.store.bean.order;

public class OrderSearchRecommend {

    public String yfb;
    public String imgUrl;
    public long productId;
    public String title;
    public long goodsId;
    public long merchantId;
    public int sales;
    public double price;
    public int activityType;
    public double activityPrice;
    public int count;

}
