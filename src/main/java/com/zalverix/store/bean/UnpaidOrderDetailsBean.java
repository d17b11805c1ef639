/*
 * One unpaid order. Order-level totals are held as strings, and insertPayMerchantVoList holds one
 * entry per merchant, each with insertPayProductVoList entries per product. Merchant-level totals
 * are doubles, while many product prices are strings, so amounts need type-specific handling at
 * each level. Apart from flag, object and list fields have no initializer and start as null, so
 * readers must check before use. Response fixes BaseResponse's type argument to a list of orders.
 */
package com.zalverix.store.bean;

import java.util.List;

public class UnpaidOrderDetailsBean {


    /**
     * type : 1
     * count : 1
     * freight : 12.00
     * id : 279
     * couponPrice : 0.00
     * orderYunFuZhiPriceAll :
     * payAmount : 12.00
     * order_no : 3562230010236982
     * yfIntegral :
     * createTime : 2019-10-17 16:05:18
     * grossAmount : 132.00
     * yfbaoPrice :
     * yfmoneyPrice : 13.00
     * yfMoneyValue :
     * xiaoFeiValue :
     * duiLianValue :
     * expireTime : 14m54s
     * flag : 0
     */

    public int flag = 0;
    /**
     * Amounts such as this one are strings and may be empty, so parse them only after checking.
     */
    public String orderYunFuZhiPriceAll;
    public String payAmount;
    public String order_no;
    public String yfIntegral;
    public String createTime;
    public String grossAmount;
    public String yfbaoPrice;
    public String yfmoneyPrice;
    public String yfMoneyValue;
    public String xiaoFeiValue;
    public String duiLianValue;
    public String expireTime;
    public String receivAddres;
    public String id;
    public String couponPrice;
    public String consigneePhone;
    public String freight;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int type;
    public String consignee;
    public int count;
    /**
     * Null until set, because there is no initializer.
     */
    public List<InsertPayMerchantVoListBean> insertPayMerchantVoList;
    public int payProductType;


    /**
     * Inner, non-static class, so creating it with new needs an order instance. Subclassing keeps
     * the list type argument available at runtime.
     */
    public class Response extends BaseResponse<List<UnpaidOrderDetailsBean>>{

    }

    /**
     * One merchant's share of the order. Its price totals are doubles, while freight and
     * merchant_profit are strings.
     */
    public static class InsertPayMerchantVoListBean {
        /**
         * productCount : 1
         * merchantName : 商家4
         * merchantId : 4
         * remarks :
         * count : 1
         * tel :
         * totalPrice : 0.1
         * freight : 0.0
         * merchant_profit : 0
         * profit : 2.0
         * invoiceType : 1
         * invoiceHead : 个人
         * giveExchangeChainNum :
         * merchantYunFuZhiPriceAll : 0
         * merchantYfMoneyPriceAll : 0
         * merchantXiaoFeiPriceAll : 0
         * merchantDuiLianPriceAll : 0
         * merchantExchangeChainPriceAll : 0
         */

        public String contactNumber;

        /**
         * Primitive double, so it reads 0.0 when never set.
         */
        public double merchantExchangeChainPriceAll;
        public int count;
        public String freight;
        public String merchantId;
        public String giveExchangeChainNum;
        public String remarks;
        public String merchantName;
        public String tel;
        /**
         * Kept alongside tel and contactNumber as separate phone fields.
         */
        public String telPhone;
        public double merchantYfMoneyPriceAll;
        public double merchantDuiLianPriceAll;
        public double merchantXiaoFeiPriceAll;
        public double merchantYunFuZhiPriceAll;
        public String merchant_profit;
        public String invoiceHead;
        public int invoiceType;
        /**
         * Null until set.
         */
        public List<InsertPayProductVoListBean> insertPayProductVoList;
        /**
         * Double here, while the order-level amounts above are strings.
         */
        public double totalPrice;

        /**
         * One ordered product. Both product_count and productCount exist as separate fields, so
         * each holds its own value and they can differ.
         */
        public static class InsertPayProductVoListBean {
            /**
             * productId : 70
             * productSpecificationsId : 18
             * productName : 商家1
             * price : 0.1
             * priceAll : 0.1
             * activityId : null
             * activityPrice : null
             * supply_price : 20
             * freight : 0.0
             * count : 1
             * productCount : 1
             * specialParameterDetailVo : null
             */



            public String productId;
            public String productSpecificationsId;
            /**
             * Double, unlike the string price and activityPrice fields.
             */
            public double orderYunFuValue;
            public String productName;
            public String price;
            public double merchantDuiLianPrice;
            public double merchantXiaoFeiPrice;
            public double merchantYfMoneyPrice;
            public double priceAll;
            /**
             * Snake-case name, separate from any camel-case activityId elsewhere.
             */
            public String activity_id;
            public String activityPrice;
            public String supply_price;
            public double freight;
            public int count;
            public int activity_type;
            /**
             * Distinct from productCount below.
             */
            public int product_count;
            /**
             * Starts null.
             */
            public SpecialParameterDetailVoBean specialParameterDetailVo;
            public String profit;
            /** 商品规格标签   */
            public List<String> specifications_titles;
            public String giveExchangeChainNum;
            public int productCount;
            /**
             * Image URLs as a list, null until set.
             */
            public List<String> imgUrl;

            /**
             * Declares no fields, so an instance carries no data of its own.
             */
            public static class SpecialParameterDetailVoBean {
            }
        }
    }
}
