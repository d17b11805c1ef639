// Stand-in for MobTech ShareSDK (cn.sharesdk.framework): third-party sign-in is not available; showUser reports an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    /** Action code of a user-info request. */
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No token is ever held. */
    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR, new UnsupportedOperationException(getName() + "登录暂不可用") {
                    @Override
                    public String toString() {
                        return getMessage();
                    }
                });
            }
        });
    }
}
