/*
 * Receives the broadcast sent when a push notification is clicked or cleared. It rebuilds the push
 * message from its JSON extra and reports the event through the push SDK's UTrack. A click also
 * clears MyNotificationService.currentMessage, the message state shared with that service.
 */
package com.zalverix.store.broadcast;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;
import com.zalverix.store.service.MyNotificationService;

public class NotificationBroadcast extends BroadcastReceiver {


    /**
     * ACTION_CLICK
     * 通知被点击后触发的事件
     */
    public static final int ACTION_CLICK = 10;

    /**
     * ACTION_DISMISS
     * 通知被清除后触发的事件
     */
    public static final int ACTION_DISMISS = 11;

    /**
     * Default when the intent carries no action extra; no case matches it, so the message is only
     * parsed.
     */
    public static final int NO_ACTION = -1;

    public static final String EXTRA_MSG = "MSG";
    public static final String EXTRA_ACTION = "ACTION";

    private static final String TAG = NotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra(EXTRA_MSG);
        int action = intent.getIntExtra(EXTRA_ACTION, NO_ACTION);
        try {
            // A message that fails to parse is caught below, so nothing is tracked for it.
            UMessage uMsg = new UMessage(new JSONObject(msg));
            switch (action) {
                case ACTION_CLICK:
                    UmLog.d(TAG, "click notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Cleared only on click; a dismiss leaves it in place.
                    MyNotificationService.currentMessage = null;
                    UTrack.getInstance(context).trackMsgClick(uMsg);
                    break;
                case ACTION_DISMISS:
                    UmLog.d(TAG, "dismiss notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(uMsg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
