/*
 * Category page model with two independent lists: banners of type getBannerList and subcategories
 * of type getSubList, each subcategory holding its own third-level getThreeVoList entries. Every
 * list starts empty rather than null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommodityBean {

    /**
     * type : 1
     * keyData : 1054716523277078528
     * sort : 1
     * imgUrl : 图片地址
     */

    public List<getBannerList> categoryBannerVo = new ArrayList<>();

    /**
     * categorySubId : 1
     * sysCategorySubName : 服饰
     * sysCategorySubVo : [{"id":"1","name":"测试","sort":"1","imgUrl":"图片地址"}]
     */

    public List<getSubList> sysCategorySubVo = new ArrayList<>();


    /**
     * The static nesting mirrors the JSON tree and lets a parser build each level without an
     * enclosing instance.
     */
    public static class getSubList {
        public String categorySubId = "";
        public String sysCategorySubName = "";
        /**
         * id : 1
         * name : 测试
         * sort : 1
         * imgUrl : 图片地址
         */

        public List<getThreeVoList> sysCategoryThreeVo = new ArrayList<>();


        public static class getThreeVoList {
            public String id = "";
            public String name = "";
            public String sort = "";
            public String imgUrl = "";
        }//end io

    }//end out

    public static class getBannerList {
        public int type = 0;
        public String keyData = "";
        public String sort = "";
        public String imgUrl = "";
    }

}
