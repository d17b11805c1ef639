/*
 * Exhibition activity model: one banner Ad under the key banners and a list of Ads under
 * listBanners, with Ad and Response as inner classes.
 */
package com.zalverix.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExhibitionActivityBean {

    /**
     * The plural key banners binds to a single Ad, so its JSON value must be an object, not an
     * array.
     */
    @SerializedName("banners")
    public Ad banner;


    @SerializedName("listBanners")
    public List<Ad> list;


    public class Ad{
        public String name;
        public String contentUrl;
        public int jumpType;
        public String jumpUrl;
    }

    public class Response extends BaseResponse<List<ExhibitionActivityBean>> {
    }
}
