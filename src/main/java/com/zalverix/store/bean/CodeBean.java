/*
 * Four string fields, an image, a logo, a name and a QR code, all empty by default.
 */
package com.zalverix.store.bean;

public class CodeBean {
    public String image="";
    public String logo="";
    public String name="";
    public String qrcode="";

}
