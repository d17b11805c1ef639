/*
 * One page of entries, each with a merchant, a time, a price and a second amount, plus the page
 * number and the flags used to page further.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class AttractListBean {
    public int pageNum = 0;
    public int nextPage = 0;
    public boolean hasNextPage=false;
    public boolean hasPreviousPage=false;
    public boolean isFirstPage=false;
    public boolean isLastPage=false;
    public ArrayList<AttractItem> list = new ArrayList<AttractItem>();

    public static class AttractItem {
        public String merchantId;
        public String merchantLogo;
        public String merchantName;
        public String createTime;
        public String price;
        public String yfb;
    }
}
