/*
 * Carries a new search title; the constructor stores whatever string it is given, null included.
 */
package com.zalverix.store.bean.threetimes;

public class ChangeSearchEvent {
    public String searchTitle;
    public ChangeSearchEvent(String searchTitle) {
        this.searchTitle = "";
        this.searchTitle = searchTitle;
    }
}
