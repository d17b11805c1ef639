/*
 * Groups three string values, each defaulting to empty rather than null.
 */
package com.zalverix.store.bean;

public class ZhaoHangBean {
    public String requestCMC = "";//招行签名
    public String url = "";//招行跳转地址
    public String payUrl = "";//h5支付地址
}
