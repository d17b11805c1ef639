// Stand-in for the NetEase NIM demo module (com.netease.nim.demo): IM logout clears the account and the saved token.
package com.netease.nim.demo.login;

import android.content.Context;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.NimPreferences;

public class LogoutHelper {
    public static void logout(Context context) {
        DemoCache.clear();
        NimPreferences.saveUserToken(null, context);
    }
}
