package com.zalverix.store.bean;

public class YunFuMoneyInfoBean {
    public String describe = "";//	描述
    public String integerTimes = "100";//    积分数量倍数
    public int hasWithdrawNum;//		当日已提现次数
    /**
     * Unlike the other strings, withdrawalMoney has no initial value, so it starts null.
     */
    public String withdrawalMoney;//当日已提现金额
    public int perDayMaxNumber;//    单日最多提现几次
    public String money = "";//余额
}
