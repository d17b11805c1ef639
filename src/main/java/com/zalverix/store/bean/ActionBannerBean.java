/*
 * Banner item holding an id, an image URL, key data and a type, all zero or empty by default.
 */
package com.zalverix.store.bean;

public class ActionBannerBean {
    public long id=0;
    public String imgUrl="";
    public String keyData="";
    public int type=0;
}
