// Stand-in for Umeng Push (com.umeng.message): push is not available; there is no registration and aliases fail.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Empty: the device never registered with the push service. */
    public String getRegistrationId() {
        return "";
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, "push is not available, alias " + alias + " (" + type + ") not set");
            }
        });
    }
}
