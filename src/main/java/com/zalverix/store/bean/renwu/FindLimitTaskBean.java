package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

/**
 * 任务 - 限时活动
 */
public class FindLimitTaskBean {
    public String url;//分享链接
    public String qRCode;//任务二维码
    public ArrayList<UserTaskActivityInfoVo> userTaskActivityInfoVos;

    /**
     * Static nested, so it can be built without a FindLimitTaskBean.
     */
    public static class UserTaskActivityInfoVo {
        public String activityName;//活动名称
        public String activityStartTime;//活动开始时间
        public String activityEndTime;//活动结束时间
        public String taskId;//任务id
        public String taskInstructions;//活动说明
        /**
         * An int flag, not a boolean: 1 is done, 0 is not.
         */
        public int whetherComplete;//是否完成任务(1是,0否)
        public String posterImg;//海报
        public int places;//名额
        public int taskProgress;//任务进度
        public int whetherPlaces;//名额是否可用

    }
}
