/*
 * Requests a single runtime permission through Dexter with two listeners combined. A dialog
 * listener shows a dialog with the given title and an OK button when the permission is denied. A
 * local listener calls the callback on grant, shows a long toast with the denial message on
 * denial, and continues the request whenever a rationale would be shown. The context is cast to
 * Activity for Dexter.withActivity.
 */
package com.zalverix.store.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import app.utils.ToastUtils;

public class PermissionHelper {
    /**
     * context must be an Activity, or the cast below throws ClassCastException. callback may be
     * null, in which case a grant does nothing.
     */
    public static void requestPermission(Context context, String permission, PermissionCallback callback,String title,String onDeniedMessage) {
        final PermissionListener dialogPermissionListener =
                DialogOnDeniedPermissionListener.Builder
                        .withContext(context)
                        .withTitle(title)
                        .withButtonText(android.R.string.ok)
                        .build();

        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                ToastUtils.showLong(context, onDeniedMessage);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The request continues straight to the system prompt, so no custom rationale is
                // shown first.
                token.continuePermissionRequest();
            }
        };

        // Both listeners receive every event, so on denial the user sees the dialog and the toast
        // together.
        CompositePermissionListener compositePermissionListener = new CompositePermissionListener(dialogPermissionListener, listener);
        Dexter.withActivity((Activity) context)
                .withPermission(permission)
                .withListener(compositePermissionListener)
                .check();
    }

    public interface PermissionCallback {
        public void onGranted();
    }
}
