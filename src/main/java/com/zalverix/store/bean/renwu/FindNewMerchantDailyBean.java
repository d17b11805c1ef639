/*
 * Gathers banners plus five AttentionVo lists, one per task category, along with two loose
 * strings. All three nested classes are static. AttentionVo entries nest RecommondGoodsVo items,
 * so a product is reached via a list, then an attention entry, then merchantDailyProductVos.
 */
package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

public class FindNewMerchantDailyBean {
    public ArrayList<BannerVo> merchantDailyBannerVos;
    public ArrayList<AttentionVo> attention;//=3,门店关注
    public ArrayList<AttentionVo> goodDiscuss;//=1,商品点赞
    public ArrayList<AttentionVo> discussPicture;//=2,邀请实名认证
    public ArrayList<AttentionVo> shareMerchant;//=4,分享推荐门店
    public ArrayList<AttentionVo> shareProduct;//=5,分享推荐商品
    public String feedBack;//意见反馈
    public String defaultUrl;
    public static class BannerVo {
        public String imgUrl;//点赞有礼,分享有礼。邀请有礼
        public String jumpUrl;
        public int type;
    }
    public static class AttentionVo {
        public String logoUrl;
        public String merchantName;
        public String merchantId;
        public String imgUrl;
        public String activityName;
        public String activityId;
        public ArrayList<RecommondGoodsVo> merchantDailyProductVos;
        /**
         * Boxed Integer, so a missing value arrives as null rather than zero; unbox with care.
         */
        public Integer hasGet;
        public String endTime;
        public String counts;
        public int searchType;

    }
    public static class RecommondGoodsVo {
        public String productId;
        public String productName;
        public String imgUrl;
        public String minPrice;

    }
}
