package com.zalverix.store;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's part before the app starts: the settings the debug screen (ModifyHostActivity)
 * would have saved, pointing the app at the stub server, and the route index that ARouter
 * would otherwise read from the installed APK's dex files, which Robolectric does not have.
 */
public class HostApp extends MyApplication {

    /** The server base, e.g. http://127.0.0.1:8090/store; set before the app is created. */
    public static String host;

    @Override
    public void onCreate() {
        if (host != null) {
            getSharedPreferences("", MODE_PRIVATE).edit()
                    .putInt("hostUrlType", 99)
                    .putString("hostUrlCommon", host)
                    .commit();
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            String routes = "com.alibaba.android.arouter.routes.ARouter$$";
            cache.edit()
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            routes + "Root$$arouterapi", routes + "Providers$$arouterapi",
                            routes + "Root$$app", routes + "Providers$$app")))
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Each test gets a new application, but the default EventBus outlives it.
        if (getInstance() != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(getInstance());
        }
        super.onCreate();
    }
}
