/*
 * Holds one page of orders; the size and count fields are private strings, while the page number,
 * next page and flags are public.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class OrderListBean {
    public int pageNum = 0;
    /**
     * These private fields have no accessors in this class, so code outside it cannot read them
     * directly.
     */
    private String pageSize;
    private String size;
    private String startRow;
    private String endRow;
    private String pages;
    private String total;
    public int nextPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    /**
     * Starts as an empty list, not null.
     */
    public ArrayList<Order> list = new ArrayList<>();

    public static class Order {
        public String productId = "";//订单主表Id
        public int logisticsType = 0;//最终订单状态	特殊商品0.普通商品 :0.未支付 1.待发货 2.待收货3.已完成 8取消订单：会销商品5.待领取 6.下架失效	检测商品表是否下架失效。如果在订单状态1、2且为失效，则显示为失效
        public String orderType = "";//商品类别   订单商品类型 1 云付优惠商品   2 云付通用商  6团宝     云付金福商品
        public String createTime = "";
        public String update = "";
        public String orderId = "";
        public String courierNumber = "";
        public String expressName = "";
        public String imgUrl = "";
        public String describe = "";
    }
}
