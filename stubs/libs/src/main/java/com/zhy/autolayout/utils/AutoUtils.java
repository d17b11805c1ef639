// Stand-in for AutoLayout 1.4 (com.zhy:autolayout): scales px sizes from the design size in the manifest to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Map<View, Boolean> SIZED = new WeakHashMap<>();
    private static final Map<View, Boolean> DONE = new WeakHashMap<>();

    /** Sizes, padding, margins and text size, each scaled once. */
    public static void auto(View view) {
        autoSize(view);
        float[] scale = scale(view.getContext());
        if (scale == null || DONE.put(view, Boolean.TRUE) != null) {
            return;
        }
        view.setPadding(x(view.getPaddingLeft(), scale), y(view.getPaddingTop(), scale),
                x(view.getPaddingRight(), scale), y(view.getPaddingBottom(), scale));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(x(mlp.leftMargin, scale), y(mlp.topMargin, scale), x(mlp.rightMargin, scale), y(mlp.bottomMargin, scale));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale[1]);
        }
    }

    /** Width and height (when given in px), each scaled once. */
    public static void autoSize(View view) {
        float[] scale = scale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (scale == null || lp == null || SIZED.put(view, Boolean.TRUE) != null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = x(lp.width, scale);
        }
        if (lp.height > 0) {
            lp.height = y(lp.height, scale);
        }
    }

    private static int x(int px, float[] scale) {
        return Math.round(px * scale[0]);
    }

    private static int y(int px, float[] scale) {
        return Math.round(px * scale[1]);
    }

    /** Screen/design ratios from meta-data design_width and design_height, or null when the app declares none. */
    private static float[] scale(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            int width = meta == null ? 0 : meta.getInt("design_width");
            int height = meta == null ? 0 : meta.getInt("design_height");
            // Unlike AutoLayout, which throws when design_width or design_height is missing from
            // the manifest, this stub returns null and leaves every view unscaled.
            if (width <= 0 || height <= 0) {
                return null;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new float[]{dm.widthPixels / (float) width, dm.heightPixels / (float) height};
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
