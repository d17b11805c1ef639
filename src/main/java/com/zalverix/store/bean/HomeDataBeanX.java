/*
 * Third home payload shape: a discount area whose ZheKouObj holds a main banner and two goods
 * groups, hot-item groups, a video block, icons, category tabs, banners, a single block layout and
 * the user summary. Most nested types repeat the same img_id, name, key_data, jumpUrl, sort,
 * imgUrl, activityId, sub_title and iconType fields under different class names, so each JSON
 * section binds to its own class. TabItem is the only static nested type; every other one needs an
 * enclosing HomeDataBeanX, or an enclosing YiYuan or YiXZhe for their goods, to construct.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class HomeDataBeanX {
    public ZheKouObj zheKouAreaObj;
    public ArrayList<BaoKuanObjX> baokuanHotObjList;
    public HomeVideoObj videoInfoListObj;
    public ArrayList<HomeIcon> allIconVos;
    public ArrayList<HomeVp> first_categorys;

    public ArrayList<BannerX> bannerList;
    public TabItem tanObj;// 按钮图标
    public int show_category;
    public int show_third_login;
    /**
     * blockAllInfoList is a single object here, whereas HomeDataBean and HomeDataBean2 declare a
     * List under the same name.
     */
    public BlockAllInfoList blockAllInfoList;
    public User user_info;

    public class Response extends BaseResponse<HomeDataBeanX> {
    }

    public class BlockAllInfoList{
        /**
         * activityId is an int here but a String in the banner types below, so a non-numeric value
         * fails to parse into this field while the Strings accept it.
         */
        public int activityId ;
        public MainBannerX mainBanner;
        public ArrayList<BlockBannerX>  notMainBanners;
    }

    public class MainBannerX{
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;

    }

    public class BlockBannerX{
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;
    }

    /**
     * Pairs one BaoKuanBannerX main image with a list of BaoKuanListX entries; the two entry types
     * have identical fields.
     */
    public class BaoKuanObjX {
        public BaoKuanBannerX mainBanner;
        public ArrayList<BaoKuanListX> notMainBanners;


    }

    public class BaoKuanListX {
        /**
         * img_id : 501
         * name : 热销爆款Banner
         * key_data :
         * jumpUrl : /list/3
         * sort : 1
         * activityId : 1
         * sub_title :
         */
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;
    }

    public class BaoKuanBannerX {
        /**
         * img_id : 505
         * name : 热销爆款大图
         * key_data :
         * jumpUrl :
         * sort : 1
         * activityId : 1
         * sub_title :
         */
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;
    }

    public class ZheKouObj {
        public ZheKouBanner mainBanner;
        /**
         * yiyuan and yizhe each carry activity_id, title, url, des and a goods list; the yizhe
         * sample shows goods as null, so readers must handle a null list.
         */
        public YiYuan yiyuan;
        public YiXZhe yizhe;
    }

    public class ZheKouBanner {
        /**
         * img_id : 505
         * name : 热销爆款大图
         * key_data :
         * jumpUrl :
         * sort : 1
         * activityId : 1
         * sub_title :
         */

        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;
    }

    public class YiYuan {
        /**
         * activity_id : 1
         * title : 产品新品推荐
         * url : /list/5
         * des : 日 常行 为
         */
        public String activity_id;
        public String title;
        public String url;
        public String des;
        /**
         * goods uses YiYuan's own inner YiYuanGoods; YiXZhe declares a separate class of the same
         * simple name, so the two lists hold distinct types.
         */
        public ArrayList<YiYuanGoods> goods;

        public class YiYuanGoods {
            /**
             * img_id : 503
             * name : 折扣1
             * key_data : 	1054296874869903360
             * jumpUrl :
             * sort : 1
             * activityId :
             * sub_title :
             */
            public int img_id;
            public String name;
            /**
             * key_data is a String; the sample value 1054296874869903360 has 19 digits, which fits
             * a long but not an int.
             */
            public String key_data;
            public String jumpUrl;
            public int iconType;
            public int sort;
            public String imgUrl;
            public String activityId;
            public String sub_title;


        }
    }

    public class YiXZhe {
        /**
         * activity_id : 1
         * title : 产品新品推荐
         * url : /list
         * des : 迷你马
         * goods : null
         */
        public String activity_id;
        public String title;
        public String url;
        public String des;
        public ArrayList<YiYuanGoods> goods;

        public class YiYuanGoods {
            public int img_id;
            public String name;
            public String key_data;
            public String jumpUrl;
            public int iconType;
            public int sort;
            public String imgUrl;
            public String activityId;
            public String sub_title;
        }
    }

    public class HomeVideoObj {
        /**
         * activityId : 4
         */
        public int activityId;
        /**
         * Each VideoBannerList is one banner entry, and the sequence of them lives in
         * videoBanners.
         */
        public ArrayList<VideoBannerList> videoBanners;

    }

    public class VideoBannerList {
        /**
         * img_id : 513
         * name : 竖屏
         * key_data : 1054691225131560960
         * jumpUrl :
         * sort : 1
         * activityId : 4
         * sub_title :
         */
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        public String activityId;
        public String sub_title;
        public int iconType;
    }


    public class User {
        public String head_portrait_url;
        public String nick_name;
        public String share_url;
    }

    public static class TabItem {
        public String imgUrl;
        public String name;
        public String sub_title;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public int iconType;
    }

    public class HomeIcon {
        /**
         * img_id : 520
         * name : fg
         * key_data :
         * jumpUrl : /list/3323
         * sort : 1
         * activityId : 1054327847589814272
         * sub_title :
         * iconType :
         */
        public int img_id;
        public String name;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public String imgUrl;
        /**
         * activityId is a String; the sample value 1054327847589814272 would overflow an int,
         * whose maximum is 2147483647.
         */
        public String activityId;
        public String sub_title;
        public int iconType;
    }

    /**
     * HomeVp fills first_categorys and has the same fields as HomeDataBean.Categorys and
     * HomeDataBean2.Category.
     */
    public class HomeVp {
        /**
         * icon : a
         * name : a2
         * sel_icon : a1
         * title : a3
         * id : 5
         */
        public String icon;
        public String name;
        public String sel_icon;
        public String title;
        public int id;
    }

    /**
     * BannerX keeps id as a String while type and sort are ints, so an absent type or sort reads
     * as 0.
     */
    public class BannerX {
        /**
         * jumpUrl :
         * keyData :
         * type : 1
         * id : 4
         * sort : 0
         */
        public String imgUrl;
        public String jumpUrl;
        public String keyData;
        public int type;
        public String id;
        public int sort;
    }
}
