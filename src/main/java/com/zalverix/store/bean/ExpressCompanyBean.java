package com.zalverix.store.bean;

/**
 * 物流公司编码
 */
public class ExpressCompanyBean {

    /**
     * id : 1
     * expressName : 申通速递
     * expressCode : shentong
     */

    public String id;
    public String expressName;
    /**
     * expressCode is a short code such as shentong, separate from the display name.
     */
    public String expressCode;
}
