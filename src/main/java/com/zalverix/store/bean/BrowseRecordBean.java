/*
 * Paged list of browsing records, with page numbers, row ranges and navigation flags alongside the
 * records on the current page. Each record carries product data, a selection flag and a nested
 * activity record created along with it.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordBean {
    public int pageNum=0;
    public int pageSize=0;
    public int size=0;
    public int startRow=0;
    public int endRow=0;
    public int total=0;
    public int pages=0;
    public int navigateFirstPage=0;
    public int navigateLastPage=0;
    public int firstPage=0;
    public int lastPage=0;
    public int prePage=0;
    public int nextPage=0;
    public boolean isFirstPage=false;
    public boolean isLastPage=false;
    public boolean hasPreviousPage=false;
    public boolean hasNextPage=false;
    /**
     * Set from firstPage, which is already 0 here because fields are initialised in declaration
     * order, so navigatePages starts at 0.
     */
    public int navigatePages = firstPage;
    public List<String> navigatepageNums = new ArrayList<String>();
    public List<getBrowseRecord> list = new ArrayList<getBrowseRecord>();

    public static class getBrowseRecord {
        public String title="";
        public String price="";
        public String activityPrice="";
        public String imgUrl="";
        public String type="";
        public boolean ischecked=false;
        /**
         * The product id is a long here, whereas AttentionGoodsBean stores it as a String.
         */
        public long productId=0;
        public String userBrowseRecordIds="";
        public String createTime="";
        public String specificationsId="";
        public String yunFuBao="";
        public String address="";
        /**
         * Defaults to 1, while the same field in AttentionGoodsBean defaults to 0.
         */
        public int    productType=1;
        /**
         * Created along with the record, so reading its fields needs no null check when a response
         * leaves it out.
         */
        public getFridayVo  yunFuFridayActivityVo = new getFridayVo();

        public static class getFridayVo {
            public String activityEndTime="";
            public String activityPrice="";
            public String activityStartTime="";
            public int activityType=1;
            public int allCount=0;
            public int inventory=0;
        }

    }
}
