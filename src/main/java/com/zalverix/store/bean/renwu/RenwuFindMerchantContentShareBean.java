package com.zalverix.store.bean.renwu;

/**
 * 任务==门店任务 - 门店会员推广
 */
public class RenwuFindMerchantContentShareBean {
    /**
     * All fields are strings and start null, including the id.
     */
    public String merchantId;//	商家id,
    public String merchantName;//	商家名称,
    public String merchantUrl;//	门店推广链接,
    public String promoteCode;//	推广码,
    public String userNickName;//	用户昵称,
    public String headPortraitUrl;//	用户头像

}
