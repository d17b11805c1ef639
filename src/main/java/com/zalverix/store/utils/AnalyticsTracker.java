/*
 * Static wrappers that pass login identity, page-end and event calls to the ZhugeSDK singleton,
 * building small JSONObject payloads where a call needs one. Each method is independent, and the
 * class keeps no state of its own.
 */
package com.zalverix.store.utils;

import android.content.Context;
import org.json.JSONObject;
import org.json.JSONException;
import com.zhuge.analysis.stat.ZhugeSDK;

public class AnalyticsTracker {

    /**
     * Sends the given identity with a property object whose action field is a fixed login label. A
     * JSONException on put is only printed, and identify still runs, possibly with an empty
     * object.
     */
    public static void trackLogin(Context appContext, String identity){
        JSONObject trackItem = new JSONObject();
        try {
            trackItem.put("action", "用户已登录");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //第一个参数是 APP 的上下文 Context
        //第二个参数是用户在 App 内的身份，即用户的唯一标志，比如用户的账户ID
        // 第三个参数 是该 id 对应的用户属性
        ZhugeSDK.getInstance().identify(appContext,identity,trackItem);
    }

    /**
     * Ends tracking of the page with an empty property object, while trackActivityFinish sends an
     * action value of finishActivity for the same page ID.
     */
    public static void trackPageEnd(String pageID){
        ZhugeSDK.getInstance().endTrack(pageID, new JSONObject());
    }

    public static void trackActivityFinish(String pageID){
        JSONObject trackItem = new JSONObject();
        try {
            trackItem.put("action", "finishActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().endTrack(pageID,trackItem);
    }

    public static void trackEventWithProperties(Context context, String event, JSONObject properties) {
        ZhugeSDK.getInstance().track(context, event, properties);
    }

    public static void trackEvent(Context context, String event) {
        ZhugeSDK.getInstance().track(context, event);
    }
}
