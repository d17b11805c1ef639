package com.zalverix.store.view;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalverix.store.BaseApplication;

/**
 * Small view helpers for the home lists: a short toast through the application, a debug log line
 * and switching a text between bold and normal.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        if (BaseApplication.instance == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void setBold(TextView view, boolean bold) {
        if (view != null) {
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public static void setTextBold(TextView view, boolean bold) {
        setBold(view, bold);
    }

    public static void applyStyle(TextView view, boolean bold) {
        setBold(view, bold);
    }
}
