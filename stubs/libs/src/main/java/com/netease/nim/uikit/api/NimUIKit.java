// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit): chat is not available; opening a session says so.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKit {
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        Log.w("NimUIKit", "chat is not available, session with " + account + " not opened");
        Toast.makeText(context, "聊天功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}
