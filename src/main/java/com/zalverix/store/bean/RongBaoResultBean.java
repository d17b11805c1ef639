/*
 * Flat set of payment parameters held as strings. Every field starts as an empty string rather
 * than null, so callers can concatenate or compare fields without null checks.
 */
package com.zalverix.store.bean;

public class RongBaoResultBean {
    public String apiKey = "";
    public String appId = "";
    public String baseUrl = "";
    public String body = "";
    public String clientType = "";
    public String memberIp = "";
    public String merchantId = "";
    public String notityUrl = "";
    public String orderId = "";
    public String passWord = "";
    public String privateKey = "";
    public String sellerEmail = "";
    public String terminalInfo = "";
    public String terminalType = "";
    public String timeExpire = "";
    public String title = "";
    public String totalfee = "";
    public String transTime = "";

}
