/*
 * Hides the soft keyboard when a touch lands outside the focused EditText. Focus on any other kind
 * of view, or a touch inside the box, leaves the keyboard as it is. The caller passes each touch
 * event together with the view that has focus.
 */
package com.zalverix.store.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the keyboard when the user touches outside the input box that has focus.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboardOnTouchOutside(MotionEvent event, View focused, Activity activity) {
        if (!(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        // The global visible rect is in screen coordinates, the same space as getRawX and getRawY,
        // so the two can be compared directly.
        focused.getGlobalVisibleRect(bounds);
        if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
