/*
 * Two int configuration values, each 0 unless they are set.
 */
package com.zalverix.store.bean;

public class ConfBean {
    public int force_recommender;
    public int show_red_envelopes;
}
