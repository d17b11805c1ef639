/*
 * Pairs a string id with an int position that defaults to 0.
 */
package com.zalverix.store.bean;

public class ClassificGoodsBean {
    public String id;
    public int position=0;
}
