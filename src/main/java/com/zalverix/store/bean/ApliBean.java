/*
 * Two string fields, a URL and an order string, both empty by default.
 */
package com.zalverix.store.bean;

public class ApliBean {
    public String url="";
    public String orderStr="";
}
