/*
 * Turns an incoming broadcast into a status-bar notification: onReceive reads the "alert" string
 * extra and hands it to showNotification. showNotification builds a notification titled with the
 * app label, using the app icon and the default notification sound, and tapping it launches the
 * app's launcher activity. The NotificationManager is fetched lazily on first use and kept in an
 * instance field. Every notification is posted under the same static id, so a new push replaces
 * the one already showing instead of stacking.
 */
package com.zalverix.store.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class GCMPushBroadCast extends BroadcastReceiver {
    /**
     * Posting again with this same id replaces the current notification. It is also passed as the
     * PendingIntent request code.
     */
    protected static int notificationId = 341; //通知id
    protected static int requestCode = 365; //requestCode
    protected NotificationManager
            notificationManager = null; //通知栏管理

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("info", "gcmpush onreceive");
        // Null when the intent has no "alert" extra; it is still passed on unchanged as ticker and
        // content text.
        String alert = intent.getStringExtra("alert"); //获取推送的消息
        showNotification(context, alert, true);
    }

    /**
     * 创建并显示通知
     */
    public void showNotification(Context context, String tickerText,
                                 boolean isForeground) {
        // Fetched only on the first call for this receiver instance, then reused.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String appName = (String) packageManager.getApplicationLabel(context
                    .getApplicationInfo());

            String applicationId = context.getApplicationInfo().packageName;
            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); //通知声音
            final NotificationCompat.Builder mBuilder = new NotificationCompat
                    .Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon) //设置状态栏内的小图标
                    .setSound(defaultSoundUri)
                    .setWhen(java.lang.System.currentTimeMillis())
                    .setAutoCancel(true);
            //点击推送消息时的响应
            Intent msgIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(applicationId);
            // With FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists has its
            // extras replaced instead of a second one being created.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    notificationId, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentTitle(appName);
            mBuilder.setTicker(tickerText);
            mBuilder.setContentText(tickerText);
            mBuilder.setContentIntent(pendingIntent); //设置通知栏点击意向
            Notification notification = mBuilder.build();
            //发送通知（id, notification ）
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            // Any exception while building or posting is printed and swallowed, so onReceive
            // returns normally even when no notification appears.
            e.printStackTrace();
        }
    }
}
