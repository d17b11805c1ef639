/*
 * Event carrying one int page number, set at construction. num stays public and mutable.
 */
package com.zalverix.store.bean;

public class StorePageChangeEvent {
    public int num ;

    public StorePageChangeEvent(int num) {
        this.num = num;
    }
}
