/*
 * Describes a recommended store and its recent items; no field is initialised, so any of them,
 * even the boxed Integer count, may be null.
 */
package com.zalverix.store.bean.attention;

import java.util.ArrayList;

public class RecommendedStoreBean {
    public String merchantName;//店铺名称
    public String merchantId;//店铺id
    public String merchantLogo;//店铺logo
    public Integer productUpdateCount;//今日上传商品
    public ArrayList<RecentVo> recentVos;

    public class RecentVo{
        public String imgUrl;//图片url
        public String productId;//商品id
    }
}
