// Stand-in for the NetEase NIM demo module (com.netease.nim.demo): opens a one-to-one chat.
package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class SessionHelper {
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account, null);
    }
}
