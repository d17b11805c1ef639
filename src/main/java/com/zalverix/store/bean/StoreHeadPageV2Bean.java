/*
 * Store home header data made of four lists: carousel, coupon, poster and product. Each starts
 * empty. Poster and Carouse declare the same four fields but are separate types. All four item
 * classes are inner, non-static classes, so creating one with new needs an outer instance.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

/**
 * @description: 店铺首页头部数据
 */
public class StoreHeadPageV2Bean {

    /**
     * carouselList : [{"id":7,"handleStatus":1,"imgUrl":"","keyData":"11","type":1,"typeName":"活动","response":""}]
     * posterList : []
     * discountCouponList : []
     * productDetailNewInfoVoList : []
     */
    public ArrayList<Carouse> carouselList = new ArrayList<>();
    public ArrayList<Coupon> discountCouponList = new ArrayList<>();
    public ArrayList<Poster> posterList = new ArrayList<>();
    public ArrayList<ProductDetailNewInfo> productDetailNewInfoVoList = new ArrayList<>();
    /**
     * Product entry. specialId defaults to "-1" and activityId to "1", matching the recommendation
     * bean.
     */
    public class ProductDetailNewInfo {
        public String activityPrice = "" ;
        public String price  ="";
        public String productId ="";
        public String productImg = "";
        public String productName= "";
        public String specialId = "-1";
        public String activityId = "1";
    }

    public class Poster {
        public String id = "";
        public String imgUrl = "";
        public String keyData = "";
        public int type = 0;
    }

    /**
     * Coupon amounts and quotes are strings, and type is an int defaulting to 0.
     */
    public class Coupon {
        public String amountMinus = "";
        public String couponName = "";
        public String couponQuote = "";
        public String id = "";
        public int type = 0;
    }

    /**
     * Same fields as Poster, kept as a separate type.
     */
    public class Carouse {
        public String id = "";
        public String imgUrl = "";
        public String keyData = "";
        public int type = 0;
    }
}
