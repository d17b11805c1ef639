package com.zalverix.store.bean;

/**
 * Start-up advertisement. jump_url opens as a web page; otherwise linkType and linkContext pick
 * the screen to open.
 */
public class LoadingAdBean {
    public String imgUrl;
    public String jump_url;
    public Integer linkType;
    public String linkContext;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJump_url() {
        return jump_url;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public String getLinkContext() {
        return linkContext;
    }

    public class Response extends BaseResponse<LoadingAdBean> {}
}
