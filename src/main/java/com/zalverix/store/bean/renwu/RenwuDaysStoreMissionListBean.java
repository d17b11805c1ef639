package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

/**
 * 任务==门店任务 - 每日门店任务
 */
public class RenwuDaysStoreMissionListBean {
    public String tel;//客服
    public ArrayList<String> record;//活动转发记录
    public UserMerchantInfoVo userMerchantInfoVo;
    public ArrayList<AllDailyActivityVos> allDailyActivityVos;


    public static class UserMerchantInfoVo {
        public int userLevel;//用户商家等级
        public String merchantId;//商家Id
        public String merchantName;//商家名称
        public String levelName;//等级名称
        public String userIcon;//用户头像
        public String userNickName;//用户昵称
    }
    public static class AllDailyActivityVos {
        public String activityIcon;//活动图标
        public String activityId;//活动id
        public String activityName;//活动名称
        /**
         * The reward count is a string, so parse it before arithmetic.
         */
        public String counts;//奖励乐券数
        public String endTime;//结束时间
        public int activityType;//活动类型(1 扫码，2推荐分享，3邀请有礼)
        /**
         * Here 3 means the reward is already taken; in RenwuMerchantActivityShareBean, 3 means not
         * eligible.
         */
        public int hasGet;//状态(1未完成，2已完成，3已领完奖励)

    }
}
