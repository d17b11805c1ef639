/*
 * Response envelope whose payload field is named date and must itself be a BaseObjBeanX.
 */
package com.zalverix.store.bean;

public class BaseObjBeanX<T extends BaseObjBeanX> {
    public int code;
    public String desc;
    public T date;
}
