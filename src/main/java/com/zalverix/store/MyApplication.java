package com.zalverix.store;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.kittinunf.fuel.core.FuelManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.g.PrefKeys;
import com.zalverix.store.libcommon.exit.ExitState;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.utils.PreferencesUtils;

import app.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: restores the saved host choice, points the HTTP clients at it and keeps the
 * server's status configuration for later screens.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication app;

    public static Gson gson = BaseApplication.gson;
    public static JsonParser jsonParser = new JsonParser();
    public static boolean debugEnabled = false;
    /** Set once the home screen has shown its red packet in this process. */
    public static boolean initialized = false;
    public static HomeDataBeanX.User currentUser;

    /** show_red_envelopes of /api/user/status_conf. */
    public int pendingCount;
    /** force_recommender of /api/user/status_conf: 1 makes a recommender code compulsory. */
    public int limit;

    private final ImHelper helper = new ImHelper();

    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        PrefsUtils.setContext(this);
        PreferencesUtils.init(this);
        ApiUrls.hostType = PreferencesUtils.getIntWithDefault(PrefKeys.KEY_HOST_URL_TYPE, ApiUrls.HOST_TYPE_DEFAULT);
        FuelManager.Companion.getInstance().setBasePath(ApiUrls.resolveHost());
        // As HttpUtil does: the stored login token goes with every request.
        FuelManager.Companion.getInstance().addRequestInterceptor(next -> request -> {
            if (PrefsUtils.hasString("token")) {
                request.header("Authorization", "Bearer " + PrefsUtils.getString("token"));
            }
            return next.invoke(request);
        });
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ARouter.init(this);
        EventBus.getDefault().register(this);
    }

    /**
     * HttpUtil posts an ExitState when the server ends or refuses the session (not logged in,
     * token expired, user frozen): the user is logged out with its type as the reason and sent
     * to the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(ExitState state) {
        LoginManager.getInstance().logout(state.getExitType());
        startActivity(new Intent(this, NewLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public ImHelper getHelper() {
        return helper;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The chat session kept for the logged-in user. Chat is not available in this build, so a
     * session never connects; login and logout still clear what it holds.
     */
    public class ImHelper {

        public void init() {
            PreferencesUtils.removeDefaultKey("imSessionId");
        }

        public void clear() {
            clearUserInfo();
            removeSessionId();
        }

        public void initAccount() {
        }

        public void connect() {
        }

        public void removeSessionId() {
            PreferencesUtils.removeDefaultKey("imSessionId");
        }

        public void clearUserInfo() {
            PreferencesUtils.removeDefaultKey(PrefKeys.KEY_USER_INFO);
        }
    }
}
