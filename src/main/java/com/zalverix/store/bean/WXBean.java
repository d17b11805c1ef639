package com.zalverix.store.bean;

/**
 * Every field, the timestamp included, is text defaulting to empty.
 */
public class WXBean {

    /**
     * appid : YOUR_WECHAT_APP_ID
     * noncestr : 57dac2333f994573b746cfb44aa6a8ff
     * partnerid : YOUR_PARTNER_ID
     * prepayid : YOUR_PREPAY_ID
     * timestamp : 1556241450
     * sign : YOUR_SIGN
     * pay_state : NOTPAY
     */

    public String appid = "";
    public String noncestr = "";
    public String partnerid = "";
    public String prepayid = "";
    public String timestamp = "";
    public String sign = "";
    public String pay_state = "" ;

}
