// Stand-in for the Zhuge.io analytics SDK (com.zhuge.analysis.stat): tracking is not available, calls do nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void identify(Context context, String uid, JSONObject properties) {
    }

    public void startTrack(String eventName) {
    }

    public void endTrack(String eventName, JSONObject properties) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }
}
