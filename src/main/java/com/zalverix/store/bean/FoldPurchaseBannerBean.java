package com.zalverix.store.bean;

/**
 * Banner item of the discount-purchase page. keyData holds the discounted price as text, price the
 * original one; jumpUrl is null when the item opens no page.
 */
public class FoldPurchaseBannerBean {
    public String name;
    public String imgUrl;
    public String price;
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

    public String getKeyData() {
        return keyData;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
