/*
 * Holds a user's Alipay and WeChat receipt accounts, each with name, type, code image, account
 * text and ids. The nested types match those in the order detail bean, except that every field
 * here, ids included, is a string.
 */
package com.zalverix.store.bean;

public class ReceiptAccountInfoBean {

        public AlipayBean alipay;
        public WechatBean wechat;

        public static class AlipayBean {
                public String name;
                public String account_type;
                public String code_img;
                public String account;
                public String account_id;
                public String create_time;
                public String id;
        }

        public static class WechatBean {
                public String name;
                public String account_type;
                public String code_img;
                public String account;
                public String account_id;
                public String create_time;
                public String id;
        }
}
