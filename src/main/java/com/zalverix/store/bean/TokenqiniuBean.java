/*
 * Upload token plus base URL and file name, each defaulting to empty.
 */
package com.zalverix.store.bean;

public class TokenqiniuBean {
    public String token= "" ;
    public String baseUrl = "";
    public String fileName = "";
}
