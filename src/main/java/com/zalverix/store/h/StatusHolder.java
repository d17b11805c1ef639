/*
 * A mutable wrapper holding one int status flag, set at construction.
 */
package com.zalverix.store.h;

public class StatusHolder {
    public int flag;

    public StatusHolder(int flag) {
        this.flag = flag;
    }
}
