/*
 * Shows Android toasts in three ways. Some calls create a new toast each time. showSingle reuses
 * one toast. showBriefly reuses another toast and cancels it two seconds later. The reused toasts
 * and the cancel task are static, so all callers share them. The no-argument Handler binds to the
 * looper of the thread that first loads this class.
 */
package app.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 统一处理Toast提示
 */
public class ToastUtils {

    private static Toast toast = null;
    private static Handler handler = new Handler();
    /**
     * Cancels the toast that showBriefly created. Only showBriefly posts this task, and only after
     * delayedToast has been set.
     */
    private static Runnable cancelTask = new Runnable() {
        @Override
        public void run() {
            delayedToast.cancel();
        }
    };

    private static Toast delayedToast;


    public static void showRes(Context context, int restId) {
        Toast.makeText(context, restId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String tip) {
        // A null context or a null or empty tip returns without showing anything.
        if (context == null || tip == null || tip.equals("")) {
            return;
        }
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * 复用同一个Toast显示
     *
     * @param tips
     */
    public static void showSingle(Context context, String tips) {
        // Empty tips neither create nor update the toast, so an existing toast is shown again with
        // its previous text.
        if (toast == null) {
            if (!tips.equals(""))
                toast = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
        } else {
            if (!tips.equals(""))
                toast.setText(tips);
        }

        if (toast != null) {
            toast.show();
        }
    }


    public static void showLong(Context context, String text) {
        showBriefly(context, text, Toast.LENGTH_LONG);
    }


    /**
     * 复用上一个Toast显示, 2秒后取消; duration未使用
     *
     * @param context  context
     * @param text     text
     * @param duration duration
     */
    public static void showBriefly(Context context, String text, int duration) {
        // Dropping any pending cancel first means each call restarts the two-second timer, so
        // rapid calls keep the toast on screen.
        handler.removeCallbacks(cancelTask);
        if (delayedToast != null) {
            delayedToast.setText(text);
        } else {
            // LENGTH_SHORT is used whatever duration is passed in.
            delayedToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(cancelTask, 2000);
        delayedToast.show();
    }


    public static void showResText(Context context, int strId, int duration) {
        // Resolves the string resource first, then follows the same reuse-and-cancel path.
        showBriefly(context, context.getString(strId), duration);
    }
}
