/*
 * Pair of strings: a value key and a name.
 */
package com.zalverix.store.bean;

public class AwardRulesBean {
    public String valueKey;
    public String name;
}
