// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit): holds the chat page's action-bar type.
package com.netease.nim.uikit.impl;

public class NimUIKitImpl {
    private static int p2pActionBarType = -1;

    public static void setP2pageActionBarType(int type) {
        p2pActionBarType = type;
    }
}
