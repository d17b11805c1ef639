/*
 * Builds server and page URLs from the static hostType, which each getter below reads at call
 * time. The mall host comes from resolveHost or getMallHost, while page URLs are the API host from
 * getApiHost plus a path. resolveHost also stores its result in currentHost and, in custom mode,
 * reads and may rewrite a saved preference. appendLoginToken adds the saved token as login_str,
 * and a host containing "192" turns themeMall paths into h5 ones.
 */
package com.zalverix.store.api2;

import android.text.TextUtils;

import app.utils.PrefsUtils;
import com.zalverix.store.g.PrefKeys;

public class ApiUrls {

    /**
     * 生成环境
     */
    public static final int HOST_TYPE_RELEASE = 0;

    /**
     * 测试环境
     */
    public static final int HOST_TYPE_TEST = 1;

    /**
     * 预生产环境
     */
    public static final int HOST_TYPE_STAGING = 2;

    /**
     * 用户指定配置路由地址
     */
    public static final int HOST_TYPE_CUSTOM = 99;

    public static final int HOST_TYPE_DEFAULT = HOST_TYPE_RELEASE;

    protected static final String THIRD_PARTY_TOKEN_PATH = "/api/thirdparttoken";
    protected static final String AUTHENTICATE_PATH = "/api/authenticate";
    protected static final String AUTH_CODE_LOGIN_PATH = "/api/authCodeLogin";

    protected static String currentHost = null;

    /**
     * Changing this switches servers for URLs built afterwards, but not for helpCenterUrl, which
     * is already fixed.
     */
    public static int hostType = HOST_TYPE_DEFAULT;

    public static String pyHost = "http://py.shop-a.example/store";

    public static String releaseHost = "https://mall.shop-b.example/store";

    public static String testHost = "https://malltest.shop-b.example/store";

    public static String stagingHost = "https://malltest.shop-b.example/store";

    public static String releaseApiHost = "https://m.shop-b.example";

    public static String testApiHost = "https://mtest.shop-b.example";

    public static String localApiHost = "http://192.168.1.191:8090";

    /**
     * Computed once at class load, from hostType and the time at that moment. It must stay below
     * the host fields it reads, because static fields initialise in order and those would
     * otherwise still be null.
     */
    public static final String helpCenterUrl = getHelpCenterUrl();

    /**
     * 处理用户自定义和不同环境，获取mall服务器地址
     */
    public static String resolveHost() {
        // Unknown type values get the test mall host here, whereas getMallHost sends them to
        // release.
        switch (hostType) {
            // Release
            case HOST_TYPE_RELEASE:
                currentHost = releaseHost;
                break;
            // QA Test
            case HOST_TYPE_TEST:
                currentHost = testHost;
                break;
            case HOST_TYPE_STAGING:
                currentHost = stagingHost;
                break;
            // Developer
            case HOST_TYPE_CUSTOM:
                String hostCustomized = PrefsUtils.getString(PrefKeys.KEY_HOST_URL_COMMON);
                if (null == hostCustomized || hostCustomized.length() < 20) {
                    PrefsUtils.putString(PrefKeys.KEY_HOST_URL_COMMON, releaseHost);
                }
                currentHost = PrefsUtils.getString(PrefKeys.KEY_HOST_URL_COMMON);
                break;
            default:
                currentHost = testHost;
                break;
        }
        return currentHost;

    }

    /**
     * 返回当前配置环境下接口地址
     */
    public static String getApiHost() {
        // Staging maps to the local API host, and custom or unknown types fall through to release.
        if (hostType == HOST_TYPE_RELEASE) {
            return releaseApiHost;
        } else if (hostType == HOST_TYPE_TEST) {
            return testApiHost;
        } else if (hostType == HOST_TYPE_STAGING) {
            return localApiHost;
        }
        return releaseApiHost;
    }

    /**
     * 返回当前配置环境下商城接口地址
     */
    public static String getMallHost() {
        switch (hostType) {
            case HOST_TYPE_TEST:
                return testHost;
            case HOST_TYPE_STAGING:
                return stagingHost;
            case HOST_TYPE_RELEASE:
            default:
                return releaseHost;
        }
    }

    /**
     * 在URL地址上添加用户Token
     *
     * @param url
     * @return
     */
    public static String appendLoginToken(String url) {
        // A URL that already carries login_str with a value is returned untouched, so the token is
        // not added twice.
        if (url != null && url.indexOf("login_str=") != -1 && !url.endsWith("login_str=")) {
            return url;
        }
        String token = PrefsUtils.getString("token");
        // A null or empty url gives an empty string, and with no saved token the url comes back as
        // is.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (!TextUtils.isEmpty(token)) {
                if (url.indexOf("?") == -1) {
                    return url + "?login_str=" + token;
                } else {
                    return url + "&login_str=" + token;
                }
            } else {
                return url;
            }
        }
    }

    /**
     * 商城首页URL
     */
    public static String getMallUrl() {
        return getApiHost() + mapThemePath("/h5Mall/mall/");
    }

    /**
     * 新手指引
     */
    public static String getNoviceGuidanceUrl() {
        return getApiHost() + mapThemePath("/themeMall/aboutUs/noviceGuidance");
    }

    /**
     * 版本更新
     */
    public static String getVersionUpdateUrl() {
        return getApiHost() + mapThemePath("/themeMall/aboutUs/versionUpdate");
    }

    private static String mapThemePath(String path) {
        // Only a host containing "192" (the local API host, used when hostType is staging)
        // rewrites the path. For example, /themeMall/aboutUs/versionUpdate becomes
        // /h5/aboutUs/versionUpdate.
        if (getApiHost().contains("192")
                && !TextUtils.isEmpty(path)
                && path.contains("themeMall")) {
            return path.replace("themeMall", "h5");
        } else {
            return path;
        }
    }

    /**
     * 商品详情
     *
     * @param productId 商品ID
     * @param noToken   当该参数为 noToken 时 不在 url 中添加 login_str 参数
     * @return
     */
    public static String getGoodsDetailUrl(String productId, String noToken) {
        String url = getApiHost() + "/goodsDetails?productId=" + productId;
        // Only the exact string "noToken" skips the token; null, which the one-argument overload
        // passes, adds it.
        if ("noToken".equals(noToken)) {
            return url;
        } else {
            return appendLoginToken(url);
        }
    }

    public static String getGoodsDetailUrl(String productId) {
        return getGoodsDetailUrl(productId, null);
    }

    /**
     * 特价商品
     *
     * @param productId
     * @param type             活动ID
     * @param specificationsId 特价ID
     * @return
     */
    public static String getSpecialGoodsUrl(String productId, String specificationsId, String type) {
        StringBuilder builder = new StringBuilder(getGoodsDetailUrl(productId, null));
        // These are joined with & because the detail URL already has a query. type fills
        // activityId and specificationsId fills specialId, the reverse of the argument order.
        builder.append("&activityId=").append(type).append("&specialId=").append(specificationsId);
        return builder.toString();
    }

    /**
     * 帮助中心
     */
    public static String getHelpCenterUrl() {
        String host = getApiHost();
        // Each call gets a fresh time value, and local hosts use the /h5 prefix.
        if (host.contains("192")) {
            return host + "/h5/aboutUs/helpCenter?time=" + System.currentTimeMillis();
        } else {
            return getApiHost() + "/aboutUs/helpCenter?time=" + System.currentTimeMillis();
        }
    }

    /**
     * 帮助中心
     */
    @Deprecated
    public static String getLegacyHelpCenterUrl() {
        // Custom and unknown types use the fixed address in default.
        switch (hostType) {
            case HOST_TYPE_RELEASE:
                return "https://m.shop-c.example/themeMall/aboutUs/helpCenter";
            case HOST_TYPE_TEST:
                return testApiHost + "/themeMall/aboutUs/helpCenter";
            case HOST_TYPE_STAGING:
                return localApiHost + "/themeMall/aboutUs/helpCenter";
            default:
                return "http://10.1.1.15:8080/aboutUs/helpCenter";
        }
    }

    /**
     * 客户端个人中心首页
     */
    public static String getMyIndexUrl(String loginStr) {
        // loginStr is inserted as given, with no encoding and without appendLoginToken's duplicate
        // check.
        return getApiHost() + "/h5/myIndex.html?login_str=" + loginStr;
    }

    /**
     * 兑换订单页面
     *
     * @param loginStr
     * @param customizedOrderId 页面参数 page
     * @return
     */
    public static String getExchangeOrderUrl(String loginStr, String customizedOrderId) {
        return getApiHost() + "/h5/order/exchangeOrder.html?login_str=" + loginStr + "&page=" + customizedOrderId;
    }


    protected static String buildUrl(String path) {
        // Goes through resolveHost on each call, so it refreshes currentHost and in custom mode
        // may write the saved host preference.
        return resolveHost() + path;
    }

    protected static String buildUrl(String path, String testServerAddr) {
        return resolveHost() + path;
    }
}
