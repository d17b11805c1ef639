// Stand-in for the NetEase NIM demo module (com.netease.nim.demo): keeps the IM account and token in preferences.
package com.netease.nim.demo.config.preference;

import android.content.Context;

public class NimPreferences {
    private static final String PREFS = "nim_preferences";

    public static void saveUserAccount(String account, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("account", account).apply();
    }

    public static void saveUserToken(String token, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
