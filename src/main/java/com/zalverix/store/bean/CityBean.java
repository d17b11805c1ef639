/*
 * A name plus the numeric id of its parent, which defaults to 0.
 */
package com.zalverix.store.bean;

public class CityBean {
    public String name="";
    public long parentId=0;
}
