/*
 * One order in the user's order list, with nested payment details and merchant groupings. Most
 * fields have no defaults, so unset ones are null or 0.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FindUserOrderAllBean {

        public String id;
        public String merchantId;
        public String merchantName;
        public int noAfter;
        public String telPhone;
        public String contactNumber;
        public String totalPrice;

        /**
         * type starts at 1, so an order without this key reads as 1, not 0.
         */
        public int type = 1;// 任务类型
        public int review_status;// 订单状态
        public String isProlong;// 1 是； 0 否
        public String freight;// 运费价格
        public String consignee;
        public String expireTime;
        public String receivAddres;// 收货地址
        public String tel;
        public String order_no; // 订单编号
        public int myType = 0; // 自定义类型
        /**
         * The three nested objects and lists are created eagerly, so callers can read them without
         * null checks when the keys are absent.
         */
        public UnpaidOrderDetailsBean appFindOrderPayVo = new UnpaidOrderDetailsBean();
        public UserOrderMerchantVos userOrderMerchantVo = new UserOrderMerchantVos();
        public ArrayList<UserOrderMerchantVos> userOrderMerchantVos = new ArrayList<>();
        public int merchantCount;

        /**
         * Declared as Object, so when this is parsed with Gson the field holds whatever JSON type
         * arrives; a number lands here as a Double.
         */
        public Object shipmentTime; 	//1.同城送货 2.快递 3.同城自提

        public List<OrderDetail> orderDetail;

        public String courierNumber;
        public String expressCompany;
}
