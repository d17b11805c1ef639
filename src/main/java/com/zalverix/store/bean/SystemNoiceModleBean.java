/*
 * One system notice entry. Its strings start empty and its id is a long starting at 0.
 */
package com.zalverix.store.bean;

public  class SystemNoiceModleBean {
    /**
     * id : 3
     * title : 两大优势***
     * createTime : 2019-02-10 19:05:04.0
     * clickUrl : ""
     * digest : ***今年以来，面对复杂严峻的国内外形势<br/>
     */
    public String clickUrl = "";
    public String createTime = "";
    public String digest = "";
    public String icon = "";
    public String title = "";
    public long id = 0 ;
}
