/*
 * Category with a numeric id and a title; the sort value is held as a string.
 */
package com.zalverix.store.bean;

public class CategoryBean {
        public long id=0;
        public String sort="";
        public String title="";
}
