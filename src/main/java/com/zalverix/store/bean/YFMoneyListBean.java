/*
 * One page of wallet records. The paging counts and flags sit beside list, which holds Record
 * entries. Each Record starts with non-null withdrawal and transfer detail objects, so nested
 * fields can be read without null checks. Amounts and dates are all strings, so they need parsing
 * before arithmetic or date handling.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class YFMoneyListBean {

    /**
     * pageNum : 1
     * pageSize : 10
     * size : 10
     * startRow : 1
     * endRow : 10
     * total : 49
     * pages : 5
     * navigateFirstPage : 1
     * navigateLastPage : 5
     * firstPage : 1
     * lastPage : 5
     * prePage : 0
     * nextPage : 2
     * isFirstPage : true
     * isLastPage : false
     * hasPreviousPage : false
     * hasNextPage : true
     * navigatePages : 8
     * navigatepageNums : [1,2,3,4,5]
     * list : [{"title":"提现","createTime":"2019-01-31","balance":"-300","searchType":"","type":"1","typeNumber":"170","userWithdrawInfoVo":{},"withdrawRemark":"","userYfMoneyTransferLogVo":{},"statusType":"2","intoWaterOut":"-300"}]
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
    /**
     * Starts false, as do all four paging flags.
     */
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public boolean hasPreviousPage = false;
    public boolean hasNextPage = false;
    public int navigatePages = 0;
    /**
     * Holds strings here, not integers, so page numbers need parsing before use as numbers.
     */
    public List<String> navigatepageNums = new ArrayList<String>() ;
    /**
     * Starts as an empty list, not null.
     */
    public List<Record> list = new ArrayList<Record>() ;
    /**
     * Static nested, so records can be created without a page instance.
     */
    public static class Record  {

        /** 标题   */
        public String title = "";
        /** 创建时间   */
        public String createTime = "";
        /**  余额   */
        public String balance = "";
        /**  转入转出   */
        public String intoWaterOut = "";
        /**    状态，0"待审核"，1"审核成功"，2"审核失败"   */
        public String statusType = "" ;
        /**  类型 0充值 1提现 2转入 3转出   */
        public String type ="" ;
        /** 搜索类型   */
        public String searchType ="" ;
        /** 条目id   */
        public String typeNumber ="" ;
        /** 提现   */
        public  getInfoVo userWithdrawInfoVo = new getInfoVo();

        /**
         * Starts empty and has no detail object of its own.
         */
        public String withdrawRemark = "";


        /**
         * Created with the record, so it is non-null even when no transfer data exists.
         */
        public  getUserYfMoneyTransferLogVo userYfMoneyTransferLogVo= new getUserYfMoneyTransferLogVo();

        /**
         * Static nested. Every value, including amounts, is a string defaulting to empty.
         */
        public static class getUserYfMoneyTransferLogVo {
            /**  服务费   */
            public String servicePrice = "";
            /** 创建时间   */
            public String createTime = "";
            /** 倩存转账金额，单位：分   */
            public String integralPrice = "";
            /**  支付账号   */
            public String payAccount = "";
            /**  接收账号   */
            public String receiptAccount = "";
            /** 转账备注   */
            public String remark = "";
            /**  转账总额   */
            public String totalPrice ="" ;
            /**  转账金额   */
            public String transferPrice = "";
            /**  类型   is_vend_other_(用户对用户) is_vend_merchant_(倩存)   */
            public String type = "";
        }

        /**
         * Withdrawal details. The amounts are strings defaulting to empty, so parse them only
         * after checking.
         */
        public static class getInfoVo  {
            /**
             *  实际提现金额，单位：分   */
            public String actualAmount = "";
            /**  银行   */
            public String bank = "";
            /**  银行卡号   */
            public String bankNumber  = "";
            /**  失败原因   */
            public String causeFailure  = "";
            /**
             * Held as a string, defaulting to empty.
             */
            public String id = "";
            /**  用户名   */
            public String userName = "";
            /**  可提现金额，单位：分   */
            public String withdrawalAmount = "";
        }
    }
}
