/*
 * Resizes an activity's content view when the soft keyboard shows or hides. attach creates an
 * instance that registers a global-layout listener on the first child of android.R.id.content. On
 * each layout pass the instance measures the visible window frame, and when that height has
 * changed it sets the child's height to either the visible height or the full root view height. No
 * reference to the instance is kept; the registered listener holds it.
 */
package com.zalverix.store.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据软键盘的显示与隐藏调整内容区域的高度
 */

public class SoftKeyboardResizer {
    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        // Must run after setContentView, since the content FrameLayout needs at least one child;
        // the first child is the one resized.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        // Read right after registration; the listener only fires on a later layout pass, so this
        // field is already set by then.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets a height.
     */
    private int lastUsableHeight;

    private void resizeContent() {
        int usableHeightNow = getUsableHeight();
        // Acting only on a change keeps requestLayout, which triggers another global layout, from
        // looping.
        if (usableHeightNow != lastUsableHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The threshold is a quarter of the root height. With a 2000 px root and 1200 px
            // visible, the difference of 800 is over 500, so the height becomes 1200; a 100 px
            // difference restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            lastUsableHeight = usableHeightNow;
        }
    }

    private int getUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which excludes the area covered by the keyboard.
        return r.bottom - r.top;
    }

}
