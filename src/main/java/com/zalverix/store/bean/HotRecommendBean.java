/*
 * One page of recommended goods: paging ints and flags plus getREList rows, all initialized so an
 * absent page reads as zeros with an empty list.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendBean {

    /**
     * pageNum : 0
     * pageSize : 0
     * size : 0
     * startRow : 0
     * endRow : 0
     * total : 0
     * pages : 0
     * list : [{"title":"标题","price":"0","imgUrl":"图片地址","count":"100"},{"title":"标题","price":"100","imgUrl":"图片地址","count":"90"},{"title":"标题","price":"100","imgUrl":"图片地址","count":"90"},{"title":"标题","price":"100","imgUrl":"图片地址","count":"90"},{"title":"标题","price":"2000","imgUrl":"图片地址","count":"0"}]
     */

    public int pageNum = 0;
    public int pageSize = 0;
    public int size = 0;
    public int startRow = 0;
    public int endRow = 0;
    public int total = 0;
    public int pages = 0;
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int firstPage = 0;
    public int lastPage = 0;
    public int prePage = 0;
    public int nextPage = 0;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public boolean hasPreviousPage = false;
    public boolean hasNextPage = false;
    public int navigatePages = 0;
    /**
     * navigatepageNums is typed as String here, as in FollowingStoresBean, so numeric entries are
     * held as text.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    /**
     * title : 标题
     * price : 0
     * imgUrl : 图片地址
     * count : 100
     */

    public List<getREList> list = new ArrayList<>();


    /**
     * Each row keeps price, activityPrice and count as text while sales is an int; goodsId starts
     * at -1, so an unset id differs from 0.
     */
    public static class getREList {
        public int sales;
        public String count = "";
        public long goodsId = -1;
        public String imgUrl = "";
        public String price = "";
        public String activityPrice = "";
        public String productId = "";
        public String title = "";
    }


}
