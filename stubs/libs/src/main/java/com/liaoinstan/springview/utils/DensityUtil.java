// Stand-in for SpringView 1.x: pixel/dp conversion.
package com.liaoinstan.springview.utils;

import android.content.Context;

public class DensityUtil {
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
