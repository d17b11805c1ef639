/*
 * Receives the merchant info reply. A non-empty payload is posted to the UI thread as a
 * CallSuccessRunnable, which opens the service dialog; an empty payload is dropped silently; a
 * failure becomes a toast through CallFailRunnable.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;

import app.http.ResultCallback;

class CallRequestCallback implements ResultCallback {
    final CallClickListener clickListener;
    /**
     * 商户号码
     */
    final String username;

    CallRequestCallback(CallClickListener clickListener, String username) {
        this.clickListener = clickListener;
        this.username = username;
    }

    @Override
    public void onResult2(String code, String desc, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        clickListener.adapter.activity.runOnUiThread(new CallSuccessRunnable(this, data));
    }

    @Override
    public void onResult3(String code, String desc) {
        clickListener.adapter.activity.runOnUiThread(new CallFailRunnable(this, desc));
    }
}
