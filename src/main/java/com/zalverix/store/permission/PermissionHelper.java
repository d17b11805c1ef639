/*
 * Keeps one process-wide helper that asks only for the permissions still missing and reports the
 * outcome through a single pending callback. requestPermissions either answers at once or stores
 * the callback and starts the system request. The activity later passes the system's result to
 * onRequestPermissionsResult or handleResult, which takes and clears the callback, so each stored
 * callback is answered at most once. A second request made before the first result arrives
 * replaces the earlier callback.
 */
package com.zalverix.store.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for one request at a time: requestPermissions asks for those not yet
 * granted (or reports onGranted at once), and the activity hands its
 * onRequestPermissionsResult to handleResult, which reports onGranted or onDenied with the first
 * refused permission.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 0x5150;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionCallback pendingCallback;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            pendingCallback = null;
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void handleResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        // Example: permissions {CAMERA, STORAGE} with grants {GRANTED, DENIED} reports
        // onDenied(STORAGE); only the first refusal is reported.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        // An empty grant array, as when the system request is cancelled, counts as a denial of the
        // first permission asked.
        if (grantResults.length == 0) {
            callback.onDenied(permissions.length > 0 ? permissions[0] : "");
            return;
        }
        callback.onGranted();
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        handleResult(permissions, grantResults);
    }
}
