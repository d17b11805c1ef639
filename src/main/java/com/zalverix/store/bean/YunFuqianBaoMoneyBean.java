/*
 * Pairs a double amount, defaulting to zero, with a long id.
 */
package com.zalverix.store.bean;

public class YunFuqianBaoMoneyBean {
    public double money = 0;//总金额
    public long id = 0;//用户Id
}
