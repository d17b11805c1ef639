/*
 * Event carrying copied BannerVo entries.
 */
package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

public class RenwuBannerListEvent {
    /**
     * 任务首页轮播图集合
     */
    public ArrayList<FindNewMerchantDailyBean.BannerVo> list =  new  ArrayList<>();
    public RenwuBannerListEvent(ArrayList<FindNewMerchantDailyBean.BannerVo> list){
        // Shallow copy: later edits to the caller's list don't appear here; a null list throws.
        this.list.addAll(list);
    }
}
