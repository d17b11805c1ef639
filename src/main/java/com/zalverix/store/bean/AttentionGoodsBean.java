/*
 * Paged list of goods the user follows, with page numbers, page sizes, row ranges and navigation
 * flags alongside the items on the current page. Each item carries product ids, prices, a
 * selection flag and a nested activity record that is created along with the item.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class AttentionGoodsBean {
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
    public int navigatePages=0;
    /**
     * Page numbers are held as strings here, while ActionNewsPageBean and CouponPageBean hold them
     * as Integer.
     */
    public List<String> navigatepageNums = new ArrayList<String>();
    public List<getAGoods> list = new ArrayList<getAGoods>();

    public static class getAGoods {
        public long userAttentionProductId=0;
        public int productType=0;
        public long specificationsId=0;
        public String imgUrl="";
        public String price="";
        public String activityPrice="";
        public String productId="";
        public String title="";
        /**
         * Selection flag that starts as false.
         */
        public boolean ischecked=false;
        public String yunFuBao="";
        public String time="";
        public String address="";
        /**
         * Created along with the item, so its fields can be read without a null check when a
         * response leaves it out.
         */
        public getFridayVo yunFuFridayActivityVo = new getFridayVo();
        /**
         * A boxed Integer, so it stays null when absent, whereas the primitive int fields fall
         * back to 0.
         */
        public Integer onlineType;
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
