/*
 * Category name, sort string and category id, with the id defaulting to 0.
 */
package com.zalverix.store.bean;

/**
 * description: 店铺排序
 */
public class StoreSortV2Bean {
    public String categoryName = "";
    public String sort  = "";
    public long categoryId = 0 ;
}
