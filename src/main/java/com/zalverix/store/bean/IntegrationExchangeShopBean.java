/*
 * Describes one exchangeable item: image, title, price, remaining count, required amount, and
 * product, merchant and exchange ids with spec titles.
 */
package com.zalverix.store.bean;

import java.util.List;

public class IntegrationExchangeShopBean {
    public  String imgUrl;
    /** 商品标题 */
    public String title;
    /** 商品价格 */
    public double price;
    /** 剩余数量 */
    public int surplusInventory;
    /** 兑换需要的积分 */
    public String needPoints;
    /** 商品Id */
    public String productId;
    public String merchantId;
    public String exchange_goods_id;
    public List<String> specifications_titles;

}
