/*
 * Home screen payload: banners, icons, activities with their goods, a promotion, special-area and
 * information blocks, category tabs, block layouts and the user summary, each as a nested type
 * mirroring the JSON. No field in it is initialized, so any object or list section missing from
 * the payload is null and must be checked before use. The static nested types can be created on
 * their own, while Categorys, VenueObj and both Response classes are inner classes tied to an
 * enclosing instance.
 */
package com.zalverix.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean {
    public ArrayList<BannerVo> bannerList;
    public ArrayList<AllIconVo> allIconVos;
    public ArrayList<Activities> advertisement;

    /**
     * indexBonusMoreVo is a boolean flag that is false when absent.
     */
    public boolean indexBonusMoreVo;
    public PromotionVo promotion;
    public IndexSpecialAreaVo indexSpecialAreaVo;
    public IndexInformationVo indexInformationVo;
    public String footerBgImg;
    /**
     * footerBtnList reuses BannerVo, so each footer button carries the same image, type, keyData
     * and jumpUrl shape as a top banner.
     */
    public ArrayList<BannerVo> footerBtnList;


    public ArrayList<Categorys> first_categorys;
    public VenueObj venueObj; // 会场图标
    /**
     * show_third_login is an int flag rather than a boolean and reads 0 when absent.
     */
    public int show_third_login;

    public User user_info;

    public List<BlockAllInfoListItem> blockAllInfoList; //首页圈层类型化东西（天模式）

    public List<TabItem>  allnavVos; // 服务中心


    public class Categorys{
        public String icon;
        public String name;
        public String sel_icon;
        public String title;
        public int id;

    }

    /**
     * Binds BaseResponse's type argument to HomeDataBean.
     */
    public class Response extends BaseResponse<HomeDataBean> {
    }

    public class VenueObj{
        public String imgUrl;
        public String jumpUrl;
    }

    public static class BlockAllInfoListItem{
        /**
         * Five fixed slots, one main and four corner banners, all of type MainBanner; a slot
         * missing from the JSON is null.
         */
        public MainBanner main_banner;
        public MainBanner left_top_banner;
        public MainBanner left_bottom_banner;

        public MainBanner right_top_banner;
        public MainBanner right_bottom_banner;
    }

    /**
     * MainBanner and TabItem declare the same seven fields but are distinct types, so one cannot
     * be assigned where the other is expected.
     */
    public static class MainBanner{
        public String imgUrl;
        public String name;
        public String sub_title;
        public String key_data;
        public String jumpUrl;
        public int sort;
        public int iconType;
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


    //领头促销
    public static class PromotionVo {
        public String imgUrl;
        public String remark;
        public String keyData;
        /**
         * type is a boxed Integer, as are BannerVo.type and AllIconVo's sort and iconType, so each
         * is null rather than 0 when absent.
         */
        public Integer type;
        public String startTime;
        public String expirationTime;
    }
    //首页专区
    public static class IndexSpecialAreaVo {
        public String tittle;
        public String adWords;
        public IndexSpecialAreaZhuVo indexSpecialAreaZhuVo;
        public IndexSpecialAreaYouVo indexSpecialAreaYouVo;
        public IndexSpecialAreaJingVo indexSpecialAreaJingVo;
    }

    public static class IndexSpecialAreaZhuVo {
        public String tittle;
        public String imgUrl;
        public String adWords;
    }
    public static class IndexSpecialAreaYouVo {
        public String tittle;
        public String adWords;
        public ArrayList<String> imgUrls;
    }
    public static class IndexSpecialAreaJingVo {
        public String tittle;
        public String imgUrl;
        public String adWords;
    }

    public static class IndexInformationVo {
        public String imgUrl;
        public ArrayList<InformationVo> informationVos;
    }

    public static class InformationVo {
        public String type;
        public String label;
        public String title;
        public String content;
        public String imgUrl;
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

        /**
         * Refers to the nested GoodsListBean below, which hides the top-level
         * com.zalverix.store.bean.GoodsListBean inside Activities.
         */
        public  List<GoodsListBean> goods_list; //活动商品列表

        public static class GoodsListBean {
            public String goods_id;
            public int count;
            public String title;
            public String price;
            public String profit;
            /**
             * The JSON key img_url fills img_urlX, so code reading the image URL must use
             * img_urlX.
             */
            @SerializedName("img_url")
            public String img_urlX;
            /**
             * special_id is a double, which holds integers exactly only up to 2^53, that is
             * 9007199254740992.
             */
            public double special_id;
            public String goods_url;
        }


        /**
         * Binds BaseResponse's type argument to ArrayList<Activities>; as an inner class of
         * Activities, it needs an enclosing Activities to construct.
         */
        public class Response extends BaseResponse<ArrayList<Activities>> {
        }
    }



    public static class User{
        public String head_portrait_url;
        public String nick_name;
        public String share_url;
    }


}
