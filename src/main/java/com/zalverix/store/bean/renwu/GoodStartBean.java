/*
 * Combines one merchant summary with two lists sharing the ProductDiscussHistoryVo type; nested
 * classes are static and no field has a default.
 */
package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

public class GoodStartBean {
    public MerchantDailyInfoVo merchantDailyInfoVo;
    public ArrayList<ProductDiscussHistoryVo> productDiscussPictureVos;
    public ArrayList<ProductDiscussHistoryVo> productDiscussHistoryVos;


    public static class MerchantDailyInfoVo {
        public String merchantName;
        public String merchantLogo;
        /**
         * Int here, unlike the String fans in RenwuMerchantActivityShareBean's same-named nested
         * class.
         */
        public int fans;
    }
    public static class ProductDiscussHistoryVo {
        public String productName;
        public String discussContent;
        public String orderProductId;
        public String imgUrl;
        public String hasGetTime;
        public String counts;
        public String createTime;


    }
}
