/*
 * Service id and phone, both set to empty strings by the constructor so neither starts null.
 */
package com.zalverix.store.bean;

public class GFInforBean {

    /**
     * serviceId : 客服ID
     * phone : 客服电话
     */

    public String serviceId;
    public String phone;


    public GFInforBean() {
        this.serviceId = "";
        this.phone = "";
    }
}
