/*
 * Carries two rates as strings, both defaulting to an empty string.
 */
package com.zalverix.store.bean;

public class YunFuMoneyRateBean {
    public String handingRate = "";//提现手续费率
    public String intoIntegralRate = "";//转入积分手续费率
}
