package com.zalverix.store.bean;

public class IntegrationShoppingMallItemBean {
    /**
     * avatar : 头像
     * nickname : 昵称
     * account_id : 账户id
     * wechat_account_id : 微信账户id
     * alipay_account_id : 支付宝账户id
     * order_amount : 订单金额（专享积分）
     * sale_quantity : 数量
     * order_id : 订单id
     */

    public String avatar;
    public String nickname;
    public String account_id;
    public String wechat_account_id;
    public String alipay_account_id;
    /**
     * order_amount is a double, so summing amounts can pick up binary rounding error.
     */
    public double order_amount;
    public long sale_quantity;
    public long order_id;
    public String remark;
}
