/*
 * Receives JSON messages from page script and turns them into screen changes or actions on the
 * host activity. goNative reads path, action and parameter from the message. A non-empty path goes
 * to navigate, which starts a known activity or falls back to an ARouter route. Otherwise a
 * non-empty action goes to dispatchAction for sharing, customer service, login and back. Every
 * handler works on the one activity given at construction, and the url from the two-argument
 * constructor only changes what showToast shows.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalverix.store.MyApplication;
import com.zalverix.store.R;
import com.zalverix.store.activity.MyBaseActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.activity.OrderConfirmActivity;
import com.zalverix.store.activity.ShoppingCarActivity2;
import com.zalverix.store.activity.v2.StoreActivity;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.chat.ImChatHelper;

import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import app.utils.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * JavaScript Bridge — native handler for JS-to-native communication
 * within H5 webview. Handles routing, sharing, and user actions.
 */
public class JsBridge {
    /**
     * Host for every intent, dialog, share panel and finish call made here, and the context each
     * route launches from.
     */
    private final MyBaseActivity activity;
    /**
     * Null with the one-argument constructor, and only showToast reads it.
     */
    private String url;

    public JsBridge(MyBaseActivity context) {
        this.activity = context;
    }

    public JsBridge(MyBaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    // ——————————————— Main Entry Point ———————————————

    @JavascriptInterface
    public void goNative(String tag) {
        Gson gson = MyApplication.gson;
        // Gson fills a raw HashMap with its own default types, so despite the declared String
        // values, parameter may arrive as a nested map (LinkedTreeMap) or as a string.
        HashMap<String, String> params = gson.fromJson(tag, new HashMap<String, String>().getClass());
        String path = params.get("path");
        String action = params.get("action");
        // Re-serializes parameter so each handler gets JSON text and parses it itself: a nested
        // object becomes its JSON, a plain string becomes a quoted JSON string, and a missing one
        // becomes the text null.
        String parameterJson = gson.toJson(params.get("parameter"));

        Log.e("goNative", "path: " + path);

        // Path wins: when both path and action are present, only the navigation runs.
        if (!TextUtils.isEmpty(path)) {
            navigate(path, parameterJson);

            // 参数为 "privacy" 时清除保险引导标志并关闭页面
            Object paramObj = params.get("parameter");
            String targetUrl = "";
            if (paramObj instanceof String) {
                targetUrl = (String) paramObj;
            } else if (paramObj instanceof LinkedTreeMap) {
                targetUrl = (String) ((Map<?, ?>) paramObj).get("url");
            }
            if (!TextUtils.isEmpty(targetUrl) && "privacy".equals(targetUrl)) {
                dismissInsuranceGuide();
            }
        } else if (!TextUtils.isEmpty(action)) {
            dispatchAction(action, parameterJson);
        }
    }

    // ——————————————— Navigation Routes ———————————————

    private void navigate(String path, String parameter) {
        Log.e("navigation", "path: " + path);
        if (TextUtils.isEmpty(path)) return;

        // Four paths map directly to activities; any other path is handed to ARouter unchanged.
        switch (path) {
            case "/web/h5":
                openH5(parameter);
                break;
            case "/commodity/confirmOrder":
                openOrderConfirm(parameter);
                break;
            case "/commodity/shop":
                openStore(parameter);
                break;
            case "/commodity/shoppingCart":
                openShoppingCart();
                break;
            default:
                openRoute(path, parameter);
                break;
        }
    }

    private void openRoute(String path, String parameter) {
        // Navigating with a request code starts the route for a result, so any answer returns to
        // the host activity under request code 1.
        ARouter.getInstance().build(path).withString("parameter", parameter).navigation(activity, 1);
    }

    private void openShoppingCart() {
        Intent intent = new Intent(activity, ShoppingCarActivity2.class);
        activity.startActivity(intent);
        // The cart is the only route here that also closes the current page.
        activity.finish();
    }

    private void openStore(String parameter) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("parameter", parameter);
        activity.startActivity(intent);
    }

    private void openOrderConfirm(String parameter) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("parameter", parameter);
        activity.startActivity(intent);
    }

    private void openH5(String parameter) {
        Intent intent = new Intent(activity, MyH5Activity.class);
        intent.putExtra("parameter", parameter);
        activity.startActivity(intent);
    }

    private void dismissInsuranceGuide() {
        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously before the page is finished, so the flag is stored even
        // though the activity closes at once.
        sp.edit().putBoolean("is_insurance_guide", false).commit();
        activity.finish();
    }

    // ——————————————— Action Dispatch ———————————————

    private void dispatchAction(String action, String parameter) {
        // Actions without a case are ignored.
        switch (action) {
            case "/commodity/share":
                shareProduct(parameter);
                break;
            case "/commodity/contactUs":
                showServiceDialog(parameter);
                break;
            case "/app/share/imageWithH5":
                openImageShare(parameter);
                break;
            case "/share/login":
                // Both login actions call checkLogin, but only this share variant also closes the
                // current page afterwards.
                ActivityNavigator.checkLogin(activity);
                if (activity != null) activity.finish();
                break;
            case "/login/login":
                ActivityNavigator.checkLogin(activity);
                break;
            case "/app/back":
            case "/app/back/fullReturnWithNav":
                if (activity != null) activity.finish();
                break;
        }
    }

    private void openImageShare(String parameter) {
        // Requires an authenticated user; otherwise only the login check runs and no event is
        // posted.
        if (!LoginManager.isAuthenticated()) {
            ActivityNavigator.checkLogin(activity);
            return;
        }
        String imgUrl = (String) MyApplication.gson.fromJson(parameter, LinkedTreeMap.class).get("imgUrl");
        // Hands the image URL to whatever subscribes to this event type on the default EventBus;
        // the bridge itself does not share the image.
        EventBus.getDefault().post(new ImageShareEvent(imgUrl));
    }

    // ——————————————— Product Share ———————————————

    public void shareProduct(String parameter) {
        Log.e("share", "parameter: " + parameter);
        if (TextUtils.isEmpty(parameter)) return;

        Gson gson = MyApplication.gson;
        HashMap<String, String> shareInfo = gson.fromJson(parameter, new HashMap<String, String>().getClass());
        String productId = shareInfo.get("productId");
        String imgUrl = shareInfo.get("imgUrl");
        String description = shareInfo.get("description");
        String shareUrl = shareInfo.get("shareUrl");
        String title = shareInfo.get("title");

        // 追加推广码
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(shareUrl)) {
            String promoSuffix = buildPromoSuffix(shareUrl);
            shareUrl += promoSuffix;
        }

        UMImage thumb;
        // Without an image URL the app's launcher icon becomes the thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            thumb = new UMImage(activity, imgUrl);
        }
        thumb.compressFormat = Bitmap.CompressFormat.PNG;

        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(description);
        umWeb.setThumb(thumb);

        // open shows the share panel limited to the four listed platforms. Only errors reach the
        // user, as a toast, while results are just logged and start and cancel do nothing.
        new ShareAction(activity).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) { }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) { }
                }).open();
    }

    private String buildPromoSuffix(String shareUrl) {
        // Returns an empty suffix when no promotecode is stored, which leaves the URL unchanged.
        if (PreferencesUtils.hasValue("promotecode")) {
            return ((shareUrl.indexOf("?") != -1) ? "&" : "?") + "promotecode=" + PreferencesUtils.getString2("promotecode");
        }
        return "";
    }

    // ——————————————— Customer Service ———————————————

    private void showServiceDialog(String parameter) {
        if (TextUtils.isEmpty(parameter)) return;

        Gson gson = MyApplication.gson;
        HashMap<String, String> chatInfo = gson.fromJson(parameter, new HashMap<String, String>().getClass());
        String productId = chatInfo.get("productId");
        String productTitle = chatInfo.get("productName");
        String productImg = chatInfo.get("merchantImg");
        String phone = chatInfo.get("afterTel");
        String merchantTel = chatInfo.get("tel");
        String merchantName = chatInfo.get("merchantName");
        String merchantId = chatInfo.get("merchantId");

        // Chat details are set up front so the online service button can start the chat without
        // parsing the parameter again.
        ImChatHelper toImChatPage = new ImChatHelper();
        toImChatPage.setChatInfo(merchantId, productId, productTitle, merchantName, merchantTel);

        PublicDialog.Builder builder = new PublicDialog.Builder(activity, PublicDialog.STYLE_VALUE_ERROR);
        // The hotline shown prefers afterTel and falls back to tel when it is empty; the dial
        // button below makes the same choice.
        builder.setTitle(" 商家客服热线\n" + (TextUtils.isEmpty(phone) ? merchantTel : phone))
                .setNegativeButton("在线客服", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // A logged-in user starts the chat with the merchant's tel; anyone else is
                    // sent to the login check instead.
                    if (LoginManager.isLoggedIn()) {
                        if (!"".equals(merchantTel)) {
                            toImChatPage.startChat(activity, merchantTel);
                        }
                    } else {
                        ActivityNavigator.checkLogin(activity);
                    }
                })
                .setPositiveButton("立即拨打", (dialog, i) -> {
                    dialog.dismiss();
                    StringUtils.dialPhone(activity, TextUtils.isEmpty(phone) ? merchantTel : phone, 0);
                })
                .setIconClickListener((dialog, i) -> dialog.dismiss())
                .create().show();
    }

    // ——————————————— Event Bus Class ———————————————

    public class ImageShareEvent {
        public final String imgUrl;

        public ImageShareEvent(String base64Code) {
            this.imgUrl = base64Code;
        }
    }

    // ——————————————— Toast ———————————————

    @JavascriptInterface
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Only a bridge built with a url containing "goodsDetails" swaps the message "others" for
        // a fixed off-shelf notice; every other message passes through unchanged.
        if (url != null && url.contains("goodsDetails") && msg.equals("others")) {
            msg = "商品已下架";
        }
        ToastUtils.showLong(activity, msg);
    }

    // ——————————————— Title ———————————————

    @JavascriptInterface
    public void setTitle(String title) {
        if (activity instanceof MyH5Activity) {
            MyH5Activity h5Activity = (MyH5Activity) activity;
        }
    }
}
