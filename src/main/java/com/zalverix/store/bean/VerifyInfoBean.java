/*
 * Pre-order check result: an order-wide yfb value plus one getOrderActivity entry per merchant,
 * each carrying its own yfb value and activity titles.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

/**
 * @description: 下单前的校验
 */
public class VerifyInfoBean {
    /** 本单最高能使用云付宝 单位分   */
    public  String yfb =  "" ;
    /** 选择的商圈可以享有的活动   */
    public  ArrayList<getOrderActivity> appOrderActivityTitleVos = new ArrayList() ;

    /**
     * Static nested, so entries can be built without an outer instance. Its lists start empty.
     */
    public static class getOrderActivity {
        public  String merchantId=  "" ;
        public  String yfb =  "" ;
        public  ArrayList<String> titles =  new ArrayList() ;
    }

}
