/*
 * One page of recommended store goods. list holds the items, and the remaining int and boolean
 * fields describe the page position. Every field starts at zero, false or an empty list, so an
 * unfilled page reads as empty, with no next page and no previous page. GoodsRecommond is an
 * inner, non-static class, so new needs an outer instance.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class StoreHeadPageGoodsRecommodV2Bean {

    /**
     * list : [{"productId":11,"activityId":1,"specId":-1,"productImg":"","productName":"","price":"","activityPrice":"","sales":""},{"productId":12,"activityId":1,"specId":-1,"productImg":"","productName":"","price":"","activityPrice":"","sales":""}]
     * total : 9
     * pageNum : 0
     * pageSize : 9
     * size : 0
     * startRow : 1
     * endRow : 0
     * pages : 0
     * prePage : 0
     * nextPage : 0
     * isFirstPage : false
     * isLastPage : false
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 0
     * navigatepageNums : [1,0]
     * navigateFirstPage : 1
     * navigateLastPage : 0
     * firstPage : 1
     * lastPage : 0
     */
    public int endRow = 0;
    public int firstPage = 0;
    /**
     * Starts false, so paging that tests this flag stops unless the data sets it.
     */
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /** 列表数据   */
    public ArrayList<GoodsRecommond> list = new ArrayList<>();
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    /**
     * Page numbers for a navigation bar, starting as an empty list.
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
     * One recommended item with all values as strings. specialId starts as "-1" and activityId as
     * "1", not empty, so comparisons see those values until the data sets them.
     */
    public class GoodsRecommond {
        public String activityPrice = "" ;
        public String price = "" ;
        public String productId = "" ;
        public String productImg  = "" ;
        public String productName  = "" ;
        public String specialId  = "-1" ;
        public String sales  = "" ;
        public String activityId  = "1" ;
    }
}
