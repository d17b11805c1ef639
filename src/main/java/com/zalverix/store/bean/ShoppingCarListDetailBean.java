/*
 * One merchant's cart section. It holds merchant fields, plain cart lines in shopListDetail, and
 * newShopListDetail groups that each carry activity fields plus their own lines. getProductCount
 * sums quantities from shopListDetail only, so lines placed only inside newShopListDetail groups
 * are not counted. The nested Response fixes BaseResponse's type argument to a list of these
 * sections. Nested lists and objects start as empty instances, except specifications_titles, which
 * starts as null.
 */
package com.zalverix.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 购物车列表
 */
public class ShoppingCarListDetailBean implements Serializable {
    /**
     * Shared activity fields that both the group and line classes inherit. activityId starts at 1
     * rather than 0.
     */
    public static class ActivityBase {
        public String title;
        public long activityId = 1;
        /**   0:满减  1:满赠 2:满打折（低价）   */
        public int activityType;
        public double reachPrice;
        public double alreadReachPrice;
        public double giveYfb ;

    }
    /**
     * A group of cart lines under one activity. Its activity fields come from ActivityBase, and
     * its own lines live in shopListDetail.
     */
    public static class NewShopListDetail extends ActivityBase implements Serializable{
        public List<getShopCarList> shopListDetail = new ArrayList<>();
    }

    /**
     * One cart line. Because it also extends ActivityBase, each line carries its own copy of the
     * activity fields.
     */
    public static class getShopCarList extends ActivityBase implements Serializable{

        /** 下单支付佣金值   */
        public String orderYunFuValue = "0";
        /**   0非级差商品 1级差商品   */
        public int isYouPinProduct = 1;

        /**
         * Activity price as a string. It starts empty, unlike the "0" defaults of the other string
         * amounts.
         */
        public String activityPrice = "";
        /**
         * Per-line selection flag, starting unselected.
         */
        public boolean ischildchecked = false;
        public boolean isLabel;//是否是标题
        /** 标签集合   */
        public List<String> specifications_titles ;
        /**
         * Numeric cart id here. The outer class keeps cartId as a string.
         */
        public long cartId = 0;
        public String productId = "0";

        /**
         * Quantity summed by getProductCount.
         */
        public int count = 0;
        public String imgUrl = "";
        public String name = "";
        public double price = 0.0;
        public double resultPrice = 0.0;
        public String exchangeChainIntegral = "0";
        public String give_exchange_chain_num = "0";


        /**
         * Starts as a non-null instance, so nested activity fields can be read without a null
         * check.
         */
        public getFridayVo yunFuFridayActivityVo = new getFridayVo() ;

        /**
         * Starts at 1, matching activityId's non-zero default.
         */
        public long specId = 1;
        /**改变选中的规格商品*/
        public getsmsg specificationsMsg = new getsmsg();

        /**
         * Serializable holder for the currently chosen specification. Prices and stock are strings
         * here, so stock can also hold text.
         */
        public static class getsmsg implements Serializable {
            /**
             * id : 1
             * price : 0.09
             * supplyPrice : 0.09
             * productCode :
             * repertory : 999999 || 已抢光
             * titleOne : 哇哇哇哇哇哇，WOWOWOWOWOW
             * titleTwo : 哇哇哇哇哇哇哇哇456
             */

            public String id = "";
            public String price = "0.0";
            public String activityPrice = "0.0";
            public String supplyPrice = "";
            public String productCode = "";
            /** 库存或已抢光   */
            public String repertory = "";
            public String titleOne = "";
            public String titleTwo = "";
            public String yunFuBao ="0";
            public String exchangeChainIntegral = "" ;
        }

        /**
         * Serializable activity snapshot for one line. activityType defaults to 1, and inventory
         * and allCount are doubles.
         */
        public static class getFridayVo implements Serializable{
            public String activityPrice ="";
            public int activityType =1;
            public String activityEndTime ="" ;
            public String activityStartTime="";
            public double inventory ;//库存
            public double allCount ;//本人限量
        }
    }

    /**
     * Defaults to 1 rather than 0.
     */
    public long merchantId = 1;
    public String merchantName = "";
    public boolean ischeckd = false;
    public String remask = "";
    public String cartId ="";
    public String accountId = "" ;
    /**
     * Boxed Double, so unlike the primitive yunfei it can be set to null.
     */
    public Double yunfuBao = 0.0;
    /** 当前选中的有品商圈小计总运费   */
    public double yunfei = 0;

    /** 商圈额外信息   */
    public String ext= "";
    /**圈存   0:不可用   1:可用   */
    public int yunfeiType = 0 ;

    public int goodsCount = 0 ;// 本店选中的商品总数
    /**
     * Activity titles for this merchant, starting as an empty list.
     */
    public ArrayList<String> titles = new ArrayList<>() ;// 对应活动
    /** newShopList 数据, 每个满赠不相同   */
    public List<NewShopListDetail> newShopListDetail = new ArrayList<>();

    /**
     * Plain cart lines, which are the only source for getProductCount.
     */
    public List<getShopCarList> shopListDetail = new ArrayList<>();
    /**
     * Returns 0 for a null list and for an empty one. With counts 2 and 3, the loop adds 2 and
     * then 3 and returns 5. The list size is read once into j before looping.
     */
    public int getProductCount(){
        if(shopListDetail == null)return 0 ;
        int allCount = 0;
        for (int i = 0,j= shopListDetail.size();i<j;i++){
            allCount += shopListDetail.get(i).count ;
        }
        return allCount ;
    }

    /**
     * Subclassing BaseResponse with a concrete list type keeps the generic argument available at
     * runtime through the class's generic superclass.
     */
    public class Response extends BaseResponse<List<ShoppingCarListDetailBean>> {
    }

}
