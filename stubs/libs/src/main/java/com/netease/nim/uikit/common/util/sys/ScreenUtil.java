// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit): the status bar height.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;

public class ScreenUtil {
    public static int statusbarheight;

    public static int getStatusBarHeight(Context context) {
        if (statusbarheight == 0) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusbarheight = context.getResources().getDimensionPixelSize(id);
            }
        }
        return statusbarheight;
    }
}
