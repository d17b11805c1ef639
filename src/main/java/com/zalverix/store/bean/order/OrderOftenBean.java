/*
 * Groups two lists, one of stores and one of goods; both nested classes are static, so they can be
 * built without an OrderOftenBean instance.
 */
package com.zalverix.store.bean.order;

import java.util.List;

public class OrderOftenBean {

    public List<OftenBuyStore> userOrderSearchMerchantVos;
    public List<OftenBuyGoods> userOrderSearchProductVos;

    public static class OftenBuyStore {

        public long merchantId;
        public String merchantLogo;
        public String merchantName;
    }

    public static class OftenBuyGoods {

        public String productId;
        public String imgUrl;
        public double price;
    }
}
