/*
 * Event holding one int type code passed to its only constructor.
 */
package com.zalverix.store.bean.attention;

public class AttentionTypeEvent {

    public int type;

    public AttentionTypeEvent(int type){
        this.type = type;
    }
}
