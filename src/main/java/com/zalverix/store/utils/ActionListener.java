/*
 * Single-method callback interface, with no arguments and no result, for a listener to be notified
 * of an action.
 */
package com.zalverix.store.utils;

public interface ActionListener {
    void onAction();
}
