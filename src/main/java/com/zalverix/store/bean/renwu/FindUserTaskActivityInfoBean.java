package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

/**
 * 任务==赏金参与人员
 */
public class FindUserTaskActivityInfoBean {
    public String urlImg;//背景
    public String taskId;//任务id
    /**
     * Uses 1 and 2, not the 1 and 0 that progress uses.
     */
    public int sendStatus;//奖励是否发放(1是,2否)
    public String activityName;//活动名称
    public String activityInstructions;//活动说明
    public String activityTime;//活动时间
    public int type;//任务类型(1.新注册商家,2.老商家,3限时活动)
    /**
     * Here 1 means no limit, so it cannot mean a single place.
     */
    public int limitNumber;//限制人数(1无限制,其他限制人数)
    public int surpluPlaces;//剩余名额
    /**
     * Negative codes are failure states; 0 to 2 are normal ones, 0 meaning not claimable.
     */
    public int quoTa;//状态(-1名额不足,-3活动已结束,-2 已领完,1 可领取,0不可领取,2已领取)
    public int progress;//任务进度(1是,0否)
    public int nextPage;
    public boolean hasNextPage;
    public ArrayList<TaskProgres> taskProgres;
    public ArrayList<UserInfoVos> userInfoVos;

    public static class UserInfoVos {
        public String userName;//用户名
        public int level;//等级
        public String accountId;//账号ID
        public String phone;//手机号
        public String amount;//金额
        public String accountImg;//账号图片
        public String levelName;//等级名称
        public String time;//修改时间
        public int count;//条数
        public int completeAddres;//总完成人数
    }

    public static class TaskProgres {
        public String taskName;//任务名称
        public String taskCompletion;
        public String taskType;//查询字段
        public double condition;//条件
        public double completedCount;//已完成任务
    }
}
