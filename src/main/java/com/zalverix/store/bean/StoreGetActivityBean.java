/*
 * Activity summary for a merchant: titles, counts, images and a product list. Every list starts
 * empty and every string starts empty rather than null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取商圈活动
 */
public class StoreGetActivityBean {
    public List<String> activityTitle = new ArrayList<>() ;
    public int count = 0  ;
    public int activityProductCount = 0  ;
    public String title = "";
    public List<String> imgs = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List, so it can be assigned only an ArrayList.
     */
    public ArrayList<getProducts> products = new ArrayList<>();
    /**
     * Static nested, so items can be created without an outer instance.
     */
    public static class getProducts {
        /**   商品id   */
        public String productId= "" ;
        public String name= "";
        public String price= "";
        public String title= "";
        /**   值为空代表非活动产品   */
        public String activityId ="";
        public String img= "" ;
    }
}
