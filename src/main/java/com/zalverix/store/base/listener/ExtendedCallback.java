/*
 * Extends the task callback with two more mode constants, valued 20 and 21.
 */
package com.zalverix.store.base.listener;

public interface ExtendedCallback extends TaskCallback {
    int MODE_EXTENDED = 20;

    int MODE_EXTENDED_ALT = 21;
}
