package com.zalverix.store.bean;

public class UpdateBean {
    /**
     * fileSize : 6.51MB
     * forceUpdate : 0
     * name : 2115.4
     * version : 15
     * versionDescribe : 更新内容: 1.首页布局改版 2.商圈页面改版
     */

    public String apkUrl = "";
    public String fileSize ="";
    /**
     * forceUpdate is an int defaulting to 0, while version is text, so a numeric comparison needs
     * parsing.
     */
    public int forceUpdate = 0 ;
    public String name = "";
    public String version = "";
    public String versionDescribe = "";
}
