/*
 * Thin wrappers over android.util.Log. The tag-less d and logException use the fixed tag "store",
 * the other methods use the caller's tag, and the aliases forward to d or i. Messages pass through
 * String.valueOf, so a null message is logged as the text "null".
 */
package com.zalverix.store.utils;

import android.util.Log;

/**
 * Logging through android.util.Log under the app's tag or the caller's.
 */
public class LogUtils {

    private static final String TAG = "store";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logException(Throwable e) {
        // Logged at warn level with the throwable's stack trace.
        Log.w(TAG, e);
    }
}
