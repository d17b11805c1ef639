package com.zalverix.store.utils;

import android.content.Context;

public class AnalyticsTracker {

    /**
     * Sends the identity with an "action" property. If setting the property fails, the trace is
     * printed and the call still goes out.
     */
    public static void trackLogin(Context appContext, String identity){
        a0.d.i_2 trackItem = new a0.d.i_2();
        try {
            trackItem.c("action", "用户已登录");
        } catch (a0.d.g_2 e) {
            e.printStackTrace();
        }

        //第一个参数是 APP 的上下文 Context
        //第二个参数是用户在 App 内的身份，即用户的唯一标志，比如用户的账户ID
        // 第三个参数 是该 id 对应的用户属性
        com.zhuge.analysis.b.b_2.f().a(appContext,identity,trackItem);
    }

    public static void trackPageEnd(String pageID){
        com.zhuge.analysis.b.b_2.f().a(pageID);
    }

    /**
     * Same pattern, tagging the page with action "finishActivity".
     */
    public static void trackActivityFinish(String pageID){
        a0.d.i_2 trackItem = new a0.d.i_2();
        try {
            trackItem.c("action", "finishActivity");
        } catch (a0.d.g_2 e) {
            e.printStackTrace();
        }
        com.zhuge.analysis.b.b_2.f().a(pageID,trackItem);
    }

    /**
     * Passes the properties through unchanged.
     */
    public static void trackEventWithProperties(Context context, String event, a0.d.i_2 properties) {
        com.zhuge.analysis.b.b_2.f().b(context, event, properties);
    }

    public static void trackEvent(Context context, String event) {
        com.zhuge.analysis.b.b_2.f().a(context, event);
    }
}
