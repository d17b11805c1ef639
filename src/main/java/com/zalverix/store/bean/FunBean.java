/*
 * Holds one page number as a String that starts at "1".
 */
package com.zalverix.store.bean;

public class FunBean {

    /**
     * pageNum : 页码
     */

    public String pageNum = "1";

}
