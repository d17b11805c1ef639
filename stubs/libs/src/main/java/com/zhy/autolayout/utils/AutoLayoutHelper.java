// Stand-in for AutoLayout 1.4 (com.zhy:autolayout): scales the children of an Auto* layout before it measures.
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

public class AutoLayoutHelper {

    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            if (child.getLayoutParams() instanceof AutoLayoutParams) {
                AutoUtils.auto(child);
            }
        }
    }

    /** Marks layout params whose view is scaled by the helper. */
    public interface AutoLayoutParams {
    }
}
