/*
 * Flat record of one order line, covering merchant, recipient, payment, return and review state,
 * plus a nested SpecialParameterDetailVo with activity pricing. Money comes in two forms: freight
 * and union_pay_amount are doubles, while price, totalPrice and orders_union_pay_amount are
 * strings.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class FindOrderAllDetailBean {

        /**
         * count : 0
         * createTime :
         * id :
         * merchantId :
         * merchantName :
         * orderMerchantYunfuzhiValue :
         * payType : 1
         * noAfter : 0
         * telPhone :
         * phone :
         * price :
         * productId :
         * productName :
         * recipients :
         * contactNumber :
         * recipientsAddress :
         * totalPrice :
         * imgUrl :
         * applySales : 0
         * orderProductId :
         * awardStatus : 0
         * detailType : 0
         * orderReturnsDetailType : 0
         * orderReturnsDetailReturnsStatus : 0
         * review_status : 1
         * isNoRenson: 0
         * isProlong : 0
         * replyType : 1
         * specialParameterDetailVo : {}
         */

        public int applicationType;//审核状态
        public int isNoRenson;//不喜欢标识
        public int isProlong;//延长标识
        public int replyType;//是否已经评价标识,只判断商品平价
        public String expTextName = "";
        public String mailNo = "";
        
        public int count = 0;
        public String createTime = "";
        public String id = "";
        public String merchantId = "";
        public String merchantName = "";
        public String orderMerchantYunfuzhiValue = "";
        public int payType = 0;
        public int noAfter = 0;
        public String telPhone = "";
        public String phone = "";
        public String price = "";
        public String productId = "";
        public String productName = "";
        public String recipients = "";
        public String contactNumber = "";
        public String recipientsAddress = "";
        public String totalPrice = "";
        public String imgUrl = "";
        public int applySales = 0;
        public String orderProductId = "";
        public int awardStatus = 0;
        public int detailType = 0;
        public int orderReturnsDetailType = 0;
        public int orderReturnsDetailReturnsStatus = 0;
        /**
         * The fields from review_status through specifications_titles have no initializers, so
         * unset ones stay 0 or null, unlike the defaulted block above; check specifications_titles
         * for null before iterating.
         */
        public int review_status;
        public String activity_id;
        public int goods_type;
        public int type;
        public String sale_no;
        public String order_no;
        public String productSpecificationsId;
        public ArrayList<String> specifications_titles;


        public double freight;// 运费价格

        /**
         * orders_union_pay_amount is kept as text and union_pay_amount as a double; they are
         * separate keys, and each is filled independently.
         */
        public String orders_union_pay_amount;
        public double union_pay_amount; //支付金额

        
        /**
         * Created eagerly, so reading specialParameterDetailVo.type or its other fields needs no
         * null check when the key is absent from the payload.
         */
        public SpecialParameterDetailVo specialParameterDetailVo = new SpecialParameterDetailVo();

        public String expireTime = "";


        /**
         * This is an inner class, so building one needs an enclosing FindOrderAllDetailBean, which
         * the field initializer above supplies; numeric-looking values such as price, repertory
         * and allCount stay strings.
         */
        public class SpecialParameterDetailVo {
            /**
             * type : 4
             * activityPrice : 39.50
             * id : 220301
             * price : 3522.77
             * endDate : 2018-11-29 00:13:00
             * allCount : 61230
             * productCode :
             * repertory : 14293
             * titleOne : 请输入房地产
             * titleTwo : sdsdf
             * yunFuBao : 2
             */

            public Integer type = 0;
            public String activityPrice = "";
            /**
             * id and yunFuBao default to the text 0 rather than to an empty string, unlike the
             * other String fields here.
             */
            public String id = "0";
            public String price = "";
            public String endDate = "";
            public String allCount = "";
            public String productCode = "";
            public String repertory = "";
            public String titleOne = "";
            public String titleTwo = "";
            public String yunFuBao = "0";
        }
}
