package com.zalverix.store.bean;

import java.util.List;

/**
 * One page of goods taking part in an activity.
 */
public class ActivityShopBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * is_buy is 1 once the user has bought the item. price is text; deduct_amount is the discount.
     */
    public static class ListBean {
        public String productId;
        public String title;
        public String imgUrl;
        public String price;
        public double deduct_amount;
        public int is_buy;

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public double getDeduct_amount() {
            return deduct_amount;
        }

        public int getIs_buy() {
            return is_buy;
        }
    }
}
