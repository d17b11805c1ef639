package com.zalverix.store.bean;

import java.io.Serializable;

/**
 * One coupon with its ids, name, quota, validity times, minus amount and type, plus useful, which
 * defaults to true, and isSelected, which defaults to false.
 */
public class CouponPageModleBean implements Serializable {
    public long accountId=0;
    public long couponId=0;
    public String couponName="";
    public int couponQuota=0;
    public String startTime="";
    public String endTime="";
    public int amountMinus=0;
    public int type=0;
    public boolean useful=true ;
    public boolean isSelected=false ;
}
