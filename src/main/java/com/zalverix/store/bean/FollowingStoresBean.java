/*
 * Paged list of followed shops: the paging ints and flags describe which slice came back, and list
 * holds getAShop entries. All fields are initialized, so missing keys read as 0, false or empty.
 * In the sample, total 3 with pageSize 2 gives pages 2 and nextPage 2.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FollowingStoresBean {


    /**
     * pageNum : 1
     * pageSize : 2
     * size : 2
     * startRow : 1
     * endRow : 2
     * total : 3
     * pages : 2
     * prePage : 0
     * nextPage : 2
     * isFirstPage : true
     * isLastPage : false
     * hasPreviousPage : false
     * hasNextPage : true
     * navigatePages : 8
     * navigatepageNums : [1,2]
     * navigateFirstPage : 1
     * navigateLastPage : 2
     * firstPage : 1
     * lastPage : 2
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
     * navigatepageNums is typed as String here, so numeric entries such as 1 are held as the text
     * 1 rather than as Integer.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    public List<getAShop> list = new ArrayList<>();


    /**
     * Static nested, so a parser can create each entry without an enclosing FollowingStoresBean.
     */
    public static class getAShop {
        /**
         * merchantId : 1054208427737591808
         * merchantName :
         * merchantLogo :
         */

        public boolean ischecked = false;
        public String merchantId = "";
        public String merchantName = "";
        public String merchantLogo = "";

    }

}
