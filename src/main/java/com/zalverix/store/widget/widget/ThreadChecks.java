package com.zalverix.store.widget.widget;

import android.os.Looper;

/**
 * Guards for code that touches views.
 */
public final class ThreadChecks {

    private ThreadChecks() {
    }

    /** Throws IllegalStateException when not called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}
