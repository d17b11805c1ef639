/*
 * Bundles the cart detail lines being confirmed with a double price and an optional activity id.
 */
package com.zalverix.store.bean.order;

import com.zalverix.store.bean.ShoppingCarListDetailBean;

import java.util.List;

public class ConfirmOrderBean {
    public List<ShoppingCarListDetailBean> list;
    public double mPrice;
    public String activityId; //活动id，若存在则为门店扫码
}
