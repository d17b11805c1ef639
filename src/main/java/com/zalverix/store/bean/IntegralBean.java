/*
 * One page of getIntegralData rows with paging counters and flags.
 */
package com.zalverix.store.bean;

import java.util.List;

public class IntegralBean {


    /**
     * pageNum : 1
     * pageSize : 5
     * size : 5
     * startRow : 0
     * endRow : 4
     * total : 9
     * pages : 2
     * list : []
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
     * Unlike the paging fields, list and navigatepageNums have no initializer, so an absent key
     * leaves them null; check before iterating.
     */
    public List<getIntegralData> list;
    public List<String> navigatepageNums;

    /**
     * Binds BaseResponse's type argument to IntegralBean.
     */
    public class Response extends BaseResponse<IntegralBean> {
    }

    /**
     * Every value here, including the amounts integral and integralMoney and the id accountId, is
     * a String defaulting to empty, so arithmetic needs parsing first; the sample pairs integral
     * 0.2 with integralMoney 0.4.
     */
    public static class getIntegralData {


        /**
         * accountId : 6
         * intoAccount : 1
         * integral : 0.2
         * title : 购买得沃客服
         * createTime : 2018-10-08 16:58:13
         * accountType : 0
         * integralMoney : 0.4
         */

        public String accountId = "";
        public String intoAccount = "";
        public String integral = "";
        public String title = "";
        public String createTime = "";
        public String accountType = "";
        public String integralMoney = "";


    }


}
