/*
 * Holds three unread message counters, each zero by default.
 */
package com.zalverix.store.bean;

public class AllUnReadMessageBean {
    public int unreadLetterCount=0;
    public int unreadWuLiuCount=0;
    public int allUnreadMessageCount=0;
}
