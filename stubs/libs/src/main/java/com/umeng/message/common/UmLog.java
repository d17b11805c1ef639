// Stand-in for Umeng Push (com.umeng.message.common.UmLog): static logging to android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
