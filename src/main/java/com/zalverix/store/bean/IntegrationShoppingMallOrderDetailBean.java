/*
 * Holds one order's full detail: buyer and seller names, avatars and ids, the caller's role,
 * status and appeal codes, amounts, timestamps, and the seller's Alipay and WeChat receipt
 * accounts as nested beans.
 */
package com.zalverix.store.bean;

public class IntegrationShoppingMallOrderDetailBean {
    public String buyer_username;
    public String seller_username;
    public String my_role;
    public String buyer_nickname;
    public String seller_nickname;
    public String buyer_avatar;
    public String seller_avatar;

    public String seller_account_id;
    public String payment_code;
    public String create_time;
    public int can_appeal;
    public int id;
    /**
     * done_time and the other Object-typed fields accept any value shape, so readers must check
     * the runtime type before casting.
     */
    public Object done_time;
    public int status;

    public int appeal_status;
    public Object remark;
    public Object pay_time;
    public Object cancel_time;

    public Object transfer_time;
    public Object branch;
    public double order_amount;
    public double sale_quantity;
    public int pay_type;
    public double account;
    public String account_id;
    public Object update_time;
    public long order_id;
    public String tips_text;
    public String order_sn;
    public AlipayBean alipay;
    public WechatBean wechat;

    /**
     * AlipayBean and WechatBean have identical fields but are separate static types, so one cannot
     * be passed where the other is expected.
     */
    public static class AlipayBean {
        public String name;
        public String account_type;
        public String code_img;
        public String account;
        public long account_id;
        public String create_time;
        public int id;
    }

    public static class WechatBean {
        public String name;
        public String account_type;
        public String code_img;
        public String account;
        public long account_id;
        public String create_time;
        public int id;
    }
}
