package com.zalverix.store.bean;

/**
 * Posted when a sort option is picked on the super-value page, so the goods list reloads.
 */
public class SuperValueFliterEvent {
    public String sort;
    public int position;
    public String keyword;

    public SuperValueFliterEvent(String sort, int position, String keyword) {
        this.sort = sort;
        this.position = position;
        this.keyword = keyword;
    }
}
