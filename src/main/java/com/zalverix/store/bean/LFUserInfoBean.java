/*
 * Holds a user's balances and payment switches: amounts as text defaulting to empty or "0", and
 * int flags that start at 1 or 2.
 */
package com.zalverix.store.bean;

public class LFUserInfoBean {
    public String availableMoney = "";
    /**
     * onOff starts at 2 while the other int switches start at 1, so an unset value already reads
     * as a specific state.
     */
    public int onOff = 2;
    public String initialMoney = "";
    public int remind = 1;
    public int passWord = 1;
    public int hasIntegralUse = 1;
    public int hasMoneyUse = 1;
    public int openIntegralUse = 1;
    public int openMoneyPay = 1;
    public String totalMoney = "";

    public String duiLianInitialMoney = "0";
    public String duiLianUnionPay = "0";
    public String integralInitialMoney = "0";
    public String integralUnionPay = "0";
    public String duihuanInitialMoney = "0";
    public String duihuanUnionPay = "0";
    public String moneyInitialMoney = "0";
    public String yfMoneyUnionPay = "0";
    //	“totalDuilian” : 代表 对接初始金额（duiLianInitialMoney）+对接消费金额（duiLianUnionPay）
    public String totalDuilian = "0";
    public String totalIntegral = "0";
    public String totalMoneyIntegral = "0";
    public String totalDuihuan = "0";
    /**
     * openUnionPay has no initializer and starts at 0, outside the 1 and 2 its comment lists.
     */
    public int openUnionPay;// 当前银联支付是否开通1：开通 2 ：未开通

    public String activityId;
}
