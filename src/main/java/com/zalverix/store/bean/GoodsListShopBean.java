package com.zalverix.store.bean;

public class GoodsListShopBean {

    /**
     * Holds a position; the field name is spelled as shown wherever code reads it.
     */
    public int postion = 0;
}
