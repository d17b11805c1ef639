package com.zalverix.store;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

/**
 * Application base: the shared Gson and the running instance, read from Java and Kotlin alike
 * (Java callers reach the Gson through Companion, as they would a Kotlin companion object).
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static final Gson gson = new Gson();
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Gson getGson() {
        return gson;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static final class Companion {

        public Gson getGson() {
            return gson;
        }

        public Gson getsGson() {
            return gson;
        }
    }

    public static class Events {
        /** Posted when the user logs out from the settings screen. */
        public static class LogoutEvent {
        }
    }
}
