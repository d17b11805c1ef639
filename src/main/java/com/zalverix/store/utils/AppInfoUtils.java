package com.zalverix.store.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * What the app tells the server about itself: the device id (ANDROID_ID) and the app version.
 */
public class AppInfoUtils {

    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    private AppInfoUtils() {
    }

    public static AppInfoUtils getInstance() {
        return INSTANCE;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The version name, e.g. "1.0.0"; "" if the package cannot be read. */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version sent with SMS and sign-in requests: the version name. */
    public String getVersion(Context context) {
        return getVersionName(context);
    }
}
