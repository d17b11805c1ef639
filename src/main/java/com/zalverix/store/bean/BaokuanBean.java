/*
 * Groups one banner item with a list of goods items, both of the tab item type from HomeDataBean2.
 */
package com.zalverix.store.bean;

import java.util.List;

public class BaokuanBean {
    public HomeDataBean2.TabItem banner;
    public List<HomeDataBean2.TabItem> goodsList;
}
