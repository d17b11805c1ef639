package com.zalverix.store.bean;

/**
 * Top banner item of the super-value page. coupon is text, "0" or empty when the item has none;
 * jumpUrl is null when the item opens by keyData instead.
 */
public class SuperValueTopBannerBean {
    public String name;
    public String imgUrl;
    public String price;
    public String coupon;
    public String keyData;
    public String jumpUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getKeyData() {
        return keyData;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
