/*
 * Event object carrying a single int count, set by its constructor.
 */
package com.zalverix.store.bean.attention;

public class AttentionNumEvent {

    public int num;

    public AttentionNumEvent(int num){
        this.num = num;
    }
}
