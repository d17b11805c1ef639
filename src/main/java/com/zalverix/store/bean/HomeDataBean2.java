/*
 * Second home payload shape: banners, icons, activities, categories, hot-sale and hot-item groups
 * built from TabItem, and block layouts with one main banner plus an array of others. Several
 * nested types share simple names with HomeDataBean's but are separate classes, so values from one
 * cannot be assigned to the other. No fields are initialized, so absent sections are null.
 */
package com.zalverix.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean2 {
    public ArrayList<BannerVo> bannerList;
    public ArrayList<AllIconVo> allIconVos;
    public ArrayList<Activities> advertisement;
    public ArrayList<Category> first_categorys;

    /**
     * hotSaleList is an array, not a list; an absent key leaves it null rather than empty.
     */
    public HotSaleList[] hotSaleList;
    public TabItem tanObj;

    public List<BlockAllInfoListItem> blockAllInfoList;

    public int show_category;
    public int show_third_login;
    public User user_info;

    public BaokuanObj baoKuanObj;

    /**
     * BaokuanObj and HotSaleList are inner classes that need an enclosing HomeDataBean2 to
     * construct, unlike the static TabItem values they hold.
     */
    public class BaokuanObj {
        public TabItem titleImg;
        public TabItem[] bannerImgs;
    }

    public class HotSaleList {
        public TabItem titleImg;
        public TabItem[] bigBannerImg;
        public TabItem[] smallBannerImg;
    }

    public class Category {
        public String icon;
        public String name;
        public String sel_icon;
        public String title;
        public int id;

    }

    public class Response extends BaseResponse<HomeDataBean2> {
    }


    /**
     * Unlike HomeDataBean's five fixed slots, each item holds one mainBanner, a notMainBanners
     * array of any length, and a backgroundColor string.
     */
    public static class BlockAllInfoListItem{
        public TabItem mainBanner;
        public TabItem[] notMainBanners;
        public String backgroundColor;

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

    //banner图
    public static class BannerVo {
        public String imgUrl;
        public Integer type;
        public String keyData;
        public String jumpUrl;
    }

    //icon
    public static class AllIconVo {
        public String name;
        public String modifyTime;
        public Integer sort;
        public String imgUrl;
        /**
         * This AllIconVo adds a jumpUrl field that HomeDataBean.AllIconVo does not have.
         */
        public String jumpUrl;
        public String key_data;
        public Integer iconType;
    }

    //以下所有为首页活动Vo（促销、团购活动状态未温和）
    public static class Activities {
        public Integer id; //活动ID,未使用null
        public String name; //活动名称
        public String img_url;
        public String jump_url;
        public int activity_type; // 活动类型，

        public List<GoodsListBean> goods_list; //活动商品列表

        /**
         * This nested class hides the top-level com.zalverix.store.bean.GoodsListBean inside
         * Activities.
         */
        public static class GoodsListBean {
            public String goods_id;
            public int count;
            public String title;
            public String price;
            public String profit;
            @SerializedName("img_url")
            public String img_urlX;
            public double special_id;
            public String goods_url;
        }


        /**
         * Binds BaseResponse's type argument to ArrayList<Activities>, and needs an enclosing
         * Activities instance to construct.
         */
        public class Response extends BaseResponse<ArrayList<Activities>> {
        }
    }


    public static class User {
        public String head_portrait_url;
        public String nick_name;
        public String share_url;
    }


}
