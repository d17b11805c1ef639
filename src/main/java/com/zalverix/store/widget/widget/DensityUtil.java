package com.zalverix.store.widget.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px, with the given context's density or the system's.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, Integer dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
