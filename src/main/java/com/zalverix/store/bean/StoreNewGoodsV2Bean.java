/*
 * One page of a store's new goods. list holds the items, and the int and boolean fields describe
 * the page position. Every field starts at zero, false or empty, so an unfilled page shows no
 * items and reports no next page. StoreNewGoods is an inner, non-static class, so creating one
 * with new needs an outer instance.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class StoreNewGoodsV2Bean {

    /**
     * total : 34
     * pageNum : 1
     * pageSize : 5
     * size : 5
     * startRow : 0
     * endRow : 4
     * pages : 7
     * prePage : 0
     * nextPage : 2
     * isFirstPage : true
     * isLastPage : false
     * hasPreviousPage : false
     * hasNextPage : true
     * navigatePages : 8
     * navigatepageNums : [1,2,3,4,5,6,7]
     * navigateFirstPage : 1
     * navigateLastPage : 7
     * firstPage : 1
     * lastPage : 7
     */
    public int endRow = 0;

    public int firstPage = 0;

    /**
     * Starts false, so paging that checks this flag stops unless the data sets it.
     */
    public boolean hasNextPage = false;

    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;

    /** 列表数据   */
    public ArrayList<StoreNewGoods> list = new ArrayList<>();
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    /**
     * Page numbers for navigation as integers, starting empty.
     */
    public ArrayList<Integer> navigatepageNums = new ArrayList<>();
    public int nextPage = 0;

    /** 当前的页码   */
    public int pageNum = 0;
    /** 每一页显示的条数   */
    public int pageSize = 0;
    public int pages = 0;
    public int prePage = 0;
    public int size = 0;
    public int startRow = 0;
    /** 总记录数   */
    public int total = 0;

    /**
     * One new-goods item with all values as strings. specId defaults to "-1" and activityId to
     * "1", not empty.
     */
    public class StoreNewGoods {
        public String id = "";
        public String specId = "-1";
        public String createTime = "";
        public String imgUrl = "";
        public String name = "";
        public String price = "";
        public String tagPrice = "";
        public String activityId = "1";
    }
}
