/*
 * Relaunches an app after a delay. The start intent names the package and the delay, a handler
 * posts the launch, and the service stops itself once the launch activity has been started.
 */
package com.zalverix.store.debug;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {

    private Handler handler = new Handler();
    /**
     * Static, so every instance shares the delay last read; each start overwrites it, falling back
     * to 2000 ms when the intent has no "Delayed" extra.
     */
    private static long delayMillis = 2 * 1000;
    private String packageName;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent gives nothing to launch, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        delayMillis = intent.getLongExtra("Delayed", 2 * 1000);
        packageName = intent.getStringExtra("PackageName");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(LaunchIntent);
                KillSelfService.this.stopSelf();
            }
        }, delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }

}
