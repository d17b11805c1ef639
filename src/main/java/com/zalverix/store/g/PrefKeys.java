package com.zalverix.store.g;

/**
 * These strings are preference keys; renaming one loses data already stored under the old key.
 */
public interface PrefKeys {

    /**
     *
     * 当前用户名  验证码方式登录时才使用
     */
    String KEY_USERNAME = "username";

    String KEY_PASSWORD = "password";

    String KEY_HEAD_PORTRAIT_URL = "headPortraitUrl";

    /**
     * 用户登录类型  0 验证码登录方式  1 用户名密码登录方式   2 token登录方式;
     */
    String KEY_LOGIN_TYPE = "loginType";

    String KEY_IS_TOKEN_EXIT = "isTokenExit";

    String KEY_ORDER_SEARCH_HISTORY = "orderSearchHistory";

    /**
     * 存在本地的用户信息
     */
    String KEY_USER_INFO = "UserInfo";

    /**
     * host 全局配置的类型
     */
    String KEY_HOST_URL_TYPE = "hostUrlType";

    /**
     * host 通用的 URL 自定义
     */
    String KEY_HOST_URL_COMMON = "hostUrlCommon";

}
