/*
 * Carries string counters, a boxed conversion rate, a money amount, a banner tab item and two int
 * flags as public mutable fields, and renders them as one line of text through toString.
 */
package com.zalverix.store.bean;

public class IntegralInfoBean {
    public String ageNewAdd = "";
    public String nowIntegral = "";
    public String sumInto = "";
    public String todayNewAdd = "";
    /**
     * Boxed Double, so it can hold null if assigned; it starts at 0.0, while the four string
     * counters above start empty rather than null.
     */
    public Double transformRate = 0.0;
    public double money;
    public HomeDataBean2.TabItem banner;
    public String integralNum;
    public int is_certfication;
    public int pay_pwd;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; banner is rendered
        // through its own toString, or as the word null when unset.
        return "IntegralInfoBean{" +
                "ageNewAdd='" + ageNewAdd + '\'' +
                ", nowIntegral='" + nowIntegral + '\'' +
                ", sumInto='" + sumInto + '\'' +
                ", todayNewAdd='" + todayNewAdd + '\'' +
                ", transformRate=" + transformRate +
                ", money=" + money +
                ", banner=" + banner +
                ", is_certfication=" + is_certfication +
                ", pay_pwd=" + pay_pwd +
                '}';
    }

    /**
     * Non-static inner class, so creating one from code needs an enclosing IntegralInfoBean
     * instance; it only binds BaseResponse's type parameter to this bean.
     */
    public class Response extends BaseResponse<IntegralInfoBean> {

    }

}
