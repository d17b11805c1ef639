/*
 * One page of goods: paging counters, a page title, and getGoods rows that also serve as
 * multi-type adapter items through MultiItemEntity. The paging fields and both lists are
 * initialized, so an unset page is empty rather than null.
 */
package com.zalverix.store.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean {

    /**
     * pageNum : 0
     * pageSize : 0
     * size : 0
     * startRow : 0
     * endRow : 0
     * total : 0
     * pages : 0
     * list : [{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"},{"title":"标题","price":"0","imgUrl":"图片地址","type":"1","count":"100"}]
     * navigatePages : 0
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
    public String title = "";
    /**
     * title : 标题
     * price : 0
     * imgUrl : 图片地址
     * type : 1 普通商品 ; 定制商品  002 ;001
     * count : 100
     */

    public List<String> navigatepageNums = new ArrayList<>();
    public List<getGoods> list = new ArrayList<>();

    public class Response extends BaseResponse<GoodsListBean> {
    }


    /**
     * BaseRecyclerViewAdapterHelper's multi-type adapters call getItemType on each row to pick its
     * layout, so itemType must hold a type the adapter has a layout for.
     */
    public static class getGoods implements MultiItemEntity{
        /**
         * itemType does not appear in the sample payload and defaults to 0, so each row keeps type
         * 0 unless the payload or code assigns another.
         */
        public int itemType;
        @Override
        public int getItemType() {
            return itemType;
        }

        public String jump_type;
        public String jump_url;
        /**
         * sales is an int and obtain_integral a String, the reverse of ExhibitionGoodsBean, where
         * sales is a String and obtain_integral an int.
         */
        public int sales;
        public String obtain_integral;
        public String title = "";
        public String price = "";
        public String imgUrl = "";
        public String type = "";
        public String count = "";
        public String applauseRate = "";
        /**
         * goodsId starts at -1 rather than 0, so an unset id can be told apart from a zero id.
         */
        public long goodsId = -1;
        public String productId = "";
        public String productName = "";
        public String activityPrice = "";
        /**
         * activity_id falls back to the text 1 when the key is missing, not to an empty string
         * like title or price.
         */
        public String activity_id = "1";    // 专区ID
        public String productYunFuValue = "";

        public String yfb;      // E链宝数量
        public int activityType; // 活动类型
        public String view_type;// 跳转方案值
        public double deduct_amount; //团队购金额
        public String baseService; // 客服ID
        public String h5_url;    // h5跳转url

    }

}
