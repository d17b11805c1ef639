/*
 * Holds one exhibition goods item field for field. Price and sales arrive as strings, while gid
 * and obtain_integral are ints, so arithmetic on price needs parsing first.
 */
package com.zalverix.store.bean;

public class ExhibitionGoodsBean {


    /**
     * "gid": 5,
     */
    public int gid;

    /**
     * "goods_name": "商品名字",
     */
    public String goods_name;

    /**
     * "goods_price": 9999.99,
     */
    public String goods_price;

    /**
     * "img_url": "图片链接"
     */
    public String img_url;

    /**
     * "specifications_id": "试图Id,商品pid"
     */
    public String specifications_id;

    public String jump_url;
    public int obtain_integral;
    public String sales;  //人气
}
