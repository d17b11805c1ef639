/*
 * Static routing helpers for opening screens. openByType maps an integer type code and a target
 * string to a screen: an H5 page, goods detail, a goods list with an internal list type, a
 * merchant store, the article list or the mall web view; codes 9, 11, 12 and any unknown code do
 * nothing. The guarded start methods either start an intent directly or, when login is required
 * and the caller reports the user as logged out, open the login page. checkLoginWithCallback keeps
 * its listener in the static loginCallback whenever it opens the login screen.
 */
package com.zalverix.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zalverix.store.activity.ArticleListActivity;
import com.zalverix.store.activity.GoodsListActivity;
import com.zalverix.store.activity.TitleBrowseActivity;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.activity.ShopWebViewActivity;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.user.LoginManager;

public class ActivityNavigator {
    // 跳转用户自定义的参数
    public static final int TYPE_H5 = 1; // h5
    public static final int TYPE_GOODS_DETAIL = 2; // 商品详情
    public static final int TYPE_MERCHANT = 3; // 跳转商家
    public static final int TYPE_SHOP_WEB = 4; // 跳网页商城
    public static final int TYPE_UNUSED_11 = 11;
    public static final int TYPE_UNUSED_12 = 12;
    public static final int TYPE_GOODS_LIST = 5; // 商品列表
    public static final int TYPE_ARTICLE_LIST = 6;  // 文章列表
    public static final int TYPE_GOODS_LIST_SUB = 7;  // 商品列表(二级类目)
    public static final int TYPE_GOODS_LIST_SUB2 = 8;  // 商品列表(二级类目)
    public static final int TYPE_UNUSED_9 = 9;


    /**
     * The meaning of target depends on type: a URL for H5, a goods id for detail, a subcategory id
     * for the lists, a merchant id for the store and a product id for the shop web view. The
     * article list ignores it.
     */
    public static void openByType(Context context, int type, String target) {
        switch (type) {
            case TYPE_H5:
                TitleBrowseActivity.start(context, target, "活动");
                break;
            case TYPE_GOODS_DETAIL:
                DisplayHelper.openGoodsH5(context, target);
                break;
            case TYPE_GOODS_LIST:
                // Type codes 5, 7 and 8 become list types 4, 5 and 6 in the "type" extra; for
                // example TYPE_GOODS_LIST_SUB (7) opens the list with type 5.
                openGoodsList(context, target, 4);
                break;
            case TYPE_GOODS_LIST_SUB:
                openGoodsList(context, target, 5);
                break;
            case TYPE_GOODS_LIST_SUB2:
                openGoodsList(context, target, 6);
                break;
            case TYPE_MERCHANT:
                openStore(context, target);
                break;
            case TYPE_ARTICLE_LIST:
                openArticleList(context);
                break;
            case TYPE_SHOP_WEB:
                openShopWebView(context, target);
                break;
            case TYPE_UNUSED_9:
                break;
            case TYPE_UNUSED_11:
                break;
            case TYPE_UNUSED_12:
                break;
            default:
                break;
        }
    }

    private static void openArticleList(Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        context.startActivity(intent);
    }

    private static void openGoodsList(Context context, String target, int type) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subCategoryId", target);
        context.startActivity(intent);
    }

    private static void openStore(Context context, String target) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("merchantId", target);
        context.startActivity(intent);
    }

    private static void openShopWebView(Context context, String target) {
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        // The "url" extra is always the mall URL; target travels separately under "productid".
        intent.putExtra("url",ApiUrls.getMallUrl());
        intent.putExtra("productid",target);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Intent activityIntent) {
        startActivityGuarded(context, activityIntent, false, false);
    }

    /*进入需要登录的Activity，未登录则跳转登录页*/
    public static void startActivityWithLogin(Context context, Intent activityIntent, boolean isLogin) {
        startActivityGuarded(context, activityIntent, true, isLogin);
    }

    /*进入Activity*/
    public static void startActivityGuarded(Context context, Intent activityIntent, boolean needLogin, boolean isLogin) {
        if (!needLogin) {
            context.startActivity(activityIntent);
        } else {
            if (isLogin) {
                context.startActivity(activityIntent);
            } else {
                if (context instanceof Activity) {
                    Activity act = (Activity) context;
                    checkLogin(act);
                }
            }
        }
    }

    /**
     * Overwritten each time checkLoginWithCallback opens the login page, replacing any earlier
     * listener; set to null when the page is opened through checkLogin.
     */
    public static ActionListener loginCallback;

    public static boolean checkLogin(Activity activity) {
        return checkLoginWithCallback(activity, null);
    }

    public static boolean checkLoginWithCallback(Activity activity, ActionListener listener) {
        // A logged-in user gets true with no side effects. Otherwise the login page opens and
        // false is returned so the caller can stop.
        if (LoginManager.isLoggedIn()) {
            return true;
        }

        openLoginActivity(activity);
        loginCallback = listener;

        return false;
    }

    private static void openLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        activity.startActivity(intent);
    }

    /*使用ActivityNavigator显示h5页面*/
    public static void openH5Page(Context context,String url){
        // A null or empty url logs an error and opens nothing.
        if (TextUtils.isEmpty(url)) {
            Log.e("showH5", "url 不能为空");
            return;
        }
        Log.e("showH5", url);
        Intent intent = new Intent(context, MyH5Activity.class);
        // The login token is added by ApiUrls first, then navHeight is joined with "&" using the
        // status bar height held in a static field on HomeActivity.
        intent.putExtra("url", ApiUrls.appendLoginToken(url) + "&navHeight=" + HomeActivity.screenStatusBarHeight);
        context.startActivity(intent);
    }
}
