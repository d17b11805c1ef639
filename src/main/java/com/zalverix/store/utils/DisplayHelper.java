/*
 * Opens product pages in MyH5Activity and reads screen metrics. Each goods method builds a URL
 * through ApiUrls and appends navHeight from HomeActivity's status bar height, plus activityId
 * where one is given. It then starts MyH5Activity through startH5Activity. dpToPx scales by
 * display density. The screen size methods read the default display through the application
 * context and return 0 when no WindowManager is available.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.MyH5Activity;
import com.zalverix.store.api2.ApiUrls;

public class DisplayHelper {

    public static void openGoodsH5(Context context, String goodsId) {
        String url = ApiUrls.getGoodsDetailUrl(goodsId);
        // navHeight is joined with "&" as a further query parameter on the URL that ApiUrls
        // returns.
        url += "&navHeight=" + HomeActivity.screenStatusBarHeight;

        startH5Activity(context, url);
    }

    /*打开商品详情，附带 activityId 参数*/
    public static void openGoodsH5WithActivity(Context context, String goodsId, String activityID) {
        String url = ApiUrls.getGoodsDetailUrl(goodsId);
        url += "&navHeight=" + HomeActivity.screenStatusBarHeight + "&activityId=" + activityID;
        startH5Activity(context, url);
    }

    private static void startH5Activity(Context context, String url) {
        Intent intent;
        intent = new Intent(context, MyH5Activity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this start from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openProductH5Specs(Context context, String productid, String specificationsId, String activityId) {
        String productUrl = ApiUrls.getSpecialGoodsUrl(productid, specificationsId, activityId);
        productUrl += "&navHeight=" + HomeActivity.screenStatusBarHeight;
        startH5Activity(context, productUrl);
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {

        Point pt = new Point();
        // With no display the result is 0, so callers should treat a zero width as unknown.
        Display d = getDisplay(context);
        if (d != null) {
            // Display.getSize reports the app's display area, which can be smaller than the
            // physical screen when system bars take up space.
            d.getSize(pt);
            return pt.x;
        }
        return 0;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {

        Point pt = new Point();
        Display d = getDisplay(context);
        if (d != null) {
            d.getSize(pt);
            return pt.y;
        }
        return 0;
    }

    public static Display getDisplay(Context context) {
        // The application context is used so the lookup does not depend on any particular
        // Activity.
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            return wm.getDefaultDisplay();
        }
        return null;
    }
}
