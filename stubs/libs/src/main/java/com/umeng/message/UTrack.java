// Stand-in for Umeng Push (com.umeng.message): message tracking is not available, calls are only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";
    private static UTrack instance;

    private boolean clearPrevMessage;

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        clearPrevMessage = clear;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d(TAG, "push tracking is not available; click on " + msg.msg_id + ", clearPrev=" + clearPrevMessage);
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.d(TAG, "push tracking is not available; dismiss of " + msg.msg_id + ", clearPrev=" + clearPrevMessage);
    }
}
