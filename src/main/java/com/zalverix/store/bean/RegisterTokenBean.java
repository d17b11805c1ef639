/*
 * Holds device id, platform and version strings, each defaulting to empty.
 */
package com.zalverix.store.bean;

public class RegisterTokenBean {

    /**
     * platform : android
     * version : V1
     */

    public String deviceId = "" ;
    public String platform = "";
    public String version = "";

}
