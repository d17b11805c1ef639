/*
 * Holds a count, an int status code and a merchant summary whose fans field is a String.
 */
package com.zalverix.store.bean.renwu;

/**
 * 任务==门店任务 - 点赞，转发，。。等
 */
public class RenwuMerchantActivityShareBean {
    public int attention;//点赞要有礼人气值/分享要有礼转发数/邀请要有礼邀请数
    public int hasGet;//1未完成,2已完成,3不符合领取条件,4,活动已结束
    public MerchantDailyInfoVo merchantDailyInfoVo;

    public static class MerchantDailyInfoVo {
        public String merchantName;
        public String merchantLogo;
        public String fans;
    }
}
