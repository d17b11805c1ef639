/*
 * Collects the string keys for request parameters in one place, so that callers share identical
 * spellings. The class holds only constants.
 */
package com.zalverix.store.libcommon.constants;

/**
 * 请求参数key值
 */
public class RequestKeys {
    public static final String SEARCH = "search";
    public static final String SEARCH_SAVE = "search_save";
    public static final String NAME = "name";
    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_SIZE = "pageSize";
    public static final String ID = "id";
    public static final String ADVERTISEMENT_ID = "advertisementId";
    public static final String ACCOUNT_ID = "accountId";
    public static final String IS_DEFAULT = "is_default";
    public static final String WEB_URL = "web_url";
    public static final String GOODS_DETAIL = "goodsDetail";
    public static final String STORE = "store";
    public final static String CHILD_STORE = "childStore";
    public static final String SPECIAL = "special";
    public static final String NICK_NAME = "nickName";
    public static final String SEX = "sex";
    public static final String HEAD_PORTRAIT_URL = "headPortraitUrl";
    public static final String REAL_NAME = "realName";
    public static final String BIRTHDAY = "birthday";
    public static final String TYPE = "type";
    public static final String USERNAME = "username";
    /**
     * The values do not follow one style: most are camelCase, IS_DEFAULT and WEB_URL use
     * snake_case, and this one starts with a capital letter. Use the constants rather than
     * retyping the strings.
     */
    public static final String NEW_PASSWORD = "NewPassword";
    public static final String EXTENSION = "extension";
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCT_SPECIFICATIONS_ID = "productSpecificationsId";
}
