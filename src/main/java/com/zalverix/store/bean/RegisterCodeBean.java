/*
 * Carries device, phone, platform, token, type and version text for a code request.
 */
package com.zalverix.store.bean;

public class RegisterCodeBean {
    public String deviceId = "";
    public String phone = "";
    public String platform = "";
    public String token = "";
    public String type = "";
    public String version = "";
}
