package com.zalverix.store.bean;

public class HXInforBean {

    /**
     * merchantId : 店铺ID
     * merchantLogo : 店铺Logo
     * merchantName : 店铺名称
     * realName : 账号名称
     * userName : 账号ID
     * afterTel : 售后电话
     */

    public String address = "";
    public String merchantId = "";
    public String merchantLogo = "";
    public String merchantName = "";
    public String realName = "";
    public String userName = "";
    public String afterTel = "";
    /**
     * Gson matches field names exactly, so this capitalised field reads the key "ImAccount", not
     * "imAccount".
     */
    public String ImAccount = "";

}
