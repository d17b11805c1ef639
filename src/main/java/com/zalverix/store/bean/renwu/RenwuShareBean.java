package com.zalverix.store.bean.renwu;

/**
 * 任务==平台任务 - 方案转发
 */
public class RenwuShareBean {
    /**
     * All fields are strings and start null; none are checked here.
     */
    public String phone;//	手机,
    public String recommendedCode;//	推荐码,
    public String taskName;//	任务名称,
    public String userName;//	用户名称,
    public String practicality;//	实用方案
}
