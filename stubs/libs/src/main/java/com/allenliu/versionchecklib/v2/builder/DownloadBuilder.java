// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.v2): update download is not available; a mission reports failure.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload;
    private APKDownloadListener apkDownloadListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        customDownloadingDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        Log.w("DownloadBuilder", "update download is not available: " + uiData.downloadUrl
                + " (force=" + forceRedownload + ", custom dialog=" + (customDownloadingDialogListener != null) + ")");
        final APKDownloadListener listener = apkDownloadListener;
        if (listener == null) {
            return;
        }
        // Unlike CheckVersionLib, which fetches the APK and reports progress, nothing is
        // downloaded here: a set listener only hears onDownloadFail, posted to the main thread
        // after this call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFail();
            }
        });
    }
}
