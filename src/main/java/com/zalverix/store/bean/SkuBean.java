/*
 * SKU selection data for one product. special_parameters maps string keys to per-specification
 * details, titleOneList and titleTwoList hold the values for the two label levels, and
 * specialParameterDetailVo lists per-specification rows. Both nested types carry an isSelect flag
 * for selection state. Both nested types are inner, non-static classes, so creating one with new
 * needs a SkuBean instance.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuBean {


    /**
     * Starts as null, unlike the lists below, which start empty.
     */
    public Map<String, SpecialParametersBean> special_parameters;

    //底部出来的一级标签
    public String titleOne = "";
    //底部出来的二级级标签
    public String titleTwo = "";
    /**一级标签的值集合   */
    public List<String> titleOneList = new ArrayList<>();
    /** 二级标签的值集合   */
    public List<String> titleTwoList = new ArrayList<>();
    /** 规格参数详情   */
    public List<SkuModeBean> specialParameterDetailVo = new ArrayList<>();

    /**
     * One specification row with its price, stock, image and label titles. repertory is an int
     * here.
     */
    public class SkuModeBean {
        //底部出来的一级标签
        public String titleOne;
        //底部出来的二级级标签
        public String titleTwo;
        //商品id
        public long id = 0;
        //规格名称
        public String specificationName = "";
        //价格
        public double price = 0;
        //挑战价
        public String activityPrice = "";
        //商品编号
        public String productCode = "";
        //库存
        public int repertory = 0;
        //云付宝
        public String yunFuBao ="";
        //圈存
        public String exchangeChainIntegral = "0";
        //商品图片
        public String productImg = "";
        /**商品专属云付值   */
        public String specialYunFuZhi = "";
        /** 标签名称集合   */
        public List<String> specifications_titles = new ArrayList<>();
        /**
         * Selection state, defaulting to false.
         */
        public boolean isSelect;
    }

    /**
     * Detail for one specification, keyed in special_parameters. Its lists and strings start as
     * null, and price and stock start at 0.
     */
    public class SpecialParametersBean  {
        //type = 1 没有标签  其余就显示
        public int type;
        //图片
        public String productImg;
        //商品名称
        public String title;
        /**   1:满减活动   10:普通活动   */
        public String activityId;
        //价格
        public double price;
        //挑战价
        public String activityPrice;
        //商品编号
        public String productCode;
        //商品ID
        public String id;
        //规格名称
        public String specificationName;
        //云付宝
        public String yunFuBao;
        //供货价
        public String supplyPrice;
        //库存
        public int repertory;
        /**
         * Selection state, starting unselected.
         */
        public boolean isSelect = false;
        /**
         * Defaults to 0.0 when not set.
         */
        public double deduct_amount ;
        // 赠送圈
        public double obtain_integral ;
        /** 标签集合   */
        public List<String> specifications_titles ;

    }
}
