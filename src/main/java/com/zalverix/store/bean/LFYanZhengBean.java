/*
 * Holds an order string and its expiry timestamp as text.
 */
package com.zalverix.store.bean;

//扫码盒子订单
public class LFYanZhengBean {
    public String str = "";
    public String expire = "";//过期时间戳
}
