package com.zalverix.store.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.entity.UMessage;

/**
 * Push notification service. currentMessage is the message whose notification is showing; a tap
 * on it clears the field.
 */
public class MyNotificationService extends Service {
    public static UMessage currentMessage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
