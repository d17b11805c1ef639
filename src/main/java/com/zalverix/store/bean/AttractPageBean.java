/*
 * Page request holding only the page number, which starts at 1 rather than 0.
 */
package com.zalverix.store.bean;

public class AttractPageBean {
    public int pageNum = 1;
}
