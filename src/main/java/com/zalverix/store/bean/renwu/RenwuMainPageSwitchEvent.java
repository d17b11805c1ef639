package com.zalverix.store.bean.renwu;

public class RenwuMainPageSwitchEvent {
    /**
     * 任务主页的嵌套切换事件
     *   type = 0 未登录
     *   type = 1 已登录未绑定
     *   type = 2 已登录已绑定
     */
    public int type = 0;
    /**
     * No range check; values outside 0 to 2 pass through unchanged.
     */
    public RenwuMainPageSwitchEvent(int type){
        this.type = type;
    }
}
