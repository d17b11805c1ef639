package com.zalverix.store.permission;

/**
 * Outcome of a runtime permission request: onGranted when every permission was given, otherwise
 * onDenied with the first one refused.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
