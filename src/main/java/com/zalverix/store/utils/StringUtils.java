package com.zalverix.store.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Date;

/**
 * Small text helpers: empty checks, masking, keyword highlighting, date ranges, a double-click
 * guard and opening the dialer with a number.
 */
public class StringUtils {

    private static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    private StringUtils() {
    }

    /** True for null, blank text or the text "null". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0 || "null".equalsIgnoreCase(text.toString().trim());
    }

    /** a followed by b; a null part counts as "". */
    public static String join(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }

    /** "13812345678" gives "138****5678"; shorter text is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The text with every occurrence of keyword in the given colour. */
    public static CharSequence highlightKeyword(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        String lowerText = text.toLowerCase();
        String lowerKey = keyword.toLowerCase();
        int from = 0;
        while ((from = lowerText.indexOf(lowerKey, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from += keyword.length();
        }
        return spannable;
    }

    /** True when begin is not after end. */
    public static boolean isDateRangeValid(Date begin, Date end) {
        return begin != null && end != null && !begin.after(end);
    }

    public static boolean isValidRange(Date begin, Date end) {
        return isDateRangeValid(begin, end);
    }

    /** False for a second click within a second of the last accepted one. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. type is the caller's
     * source tag and does not change what happens.
     */
    public static void callPhone(Context context, String phone, int type) {
        if (context == null || isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            app.utils.ToastUtils.showShort(context, "无法拨打电话：" + phone);
        }
    }

    public static void dial(Context context, String phone, int type) {
        callPhone(context, phone, type);
    }

    public static void dialPhone(Context context, String phone, int type) {
        callPhone(context, phone, type);
    }

    public static void callNumber(Context context, String phone, int type) {
        callPhone(context, phone, type);
    }

    public static void showBriefly(Context context, String phone, int type) {
        callPhone(context, phone, type);
    }
}
