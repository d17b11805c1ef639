/*
 * Same shape as CityBean: a name and a parent id that defaults to 0.
 */
package com.zalverix.store.bean;

public class CountryBean {
    public String name="";
    public long parentId=0;
}
