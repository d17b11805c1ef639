/*
 * One news entry with its title, outline, URL, content, digest and creation time as strings, plus
 * two int type fields.
 */
package com.zalverix.store.bean;

public class ActionNewsPageModleBean {
    public String newOutline="";
    public String newTitle="";
    public String newUrl="";
    public int newType=0;
    public String content="";
    public String createTime="";
    public String digest="";
    public int hot_type=0;
}
