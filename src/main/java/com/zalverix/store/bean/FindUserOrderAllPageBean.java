/*
 * One page of an order listing: list holds the FindUserOrderAllBean rows, and the remaining ints
 * and booleans give position and navigation. Every field is initialized, so an absent page reads
 * as page 0 with an empty list rather than null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FindUserOrderAllPageBean {

        /**
         * endRow : 0
         * firstPage : 0
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : false
         * isLastPage : false
         * lastPage : 0
         * list : []
         * navigateFirstPage : 0
         * navigateLastPage : 0
         * navigatePages : 0
         * navigatepageNums : []
         * nextPage : 0
         * pageNum : 0
         * pageSize : 0
         * pages : 0
         * prePage : 0
         * size : 0
         * startRow : 0
         * total : 0
         */

        public int endRow = 0;
        public int firstPage = 0;
        public boolean hasNextPage = false;
        public boolean hasPreviousPage = false;
        public boolean isFirstPage = false;
        public boolean isLastPage = false;
        public int lastPage = 0;
        public ArrayList<FindUserOrderAllBean> list = new ArrayList<>();
        public int navigateFirstPage = 0;
        public int navigateLastPage = 0;
        public int navigatePages = 0;
        /**
         * navigatepageNums holds Integer page numbers, for example [1,2] when pages is 2, whereas
         * FollowingStoresBean keeps the same key as Strings.
         */
        public List<Integer> navigatepageNums = new ArrayList<>();
        public int nextPage = 0;
        public int pageNum = 0;
        public int pageSize = 0;
        public int pages = 0;
        public int prePage = 0;
        public int size = 0;
        public int startRow = 0;
        public int total = 0;

        /**
         * Binds BaseResponse's type argument to this page class.
         */
        public class Response extends BaseResponse<FindUserOrderAllPageBean> {
        }
}
