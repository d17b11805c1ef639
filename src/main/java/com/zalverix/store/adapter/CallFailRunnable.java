/*
 * Shows the server's failure description as a short toast on the adapter's activity;
 * CallRequestCallback posts this runnable to the UI thread.
 */
package com.zalverix.store.adapter;

import app.utils.ToastUtils;

class CallFailRunnable implements Runnable {
    final CallRequestCallback callback;
    final String desc;

    CallFailRunnable(CallRequestCallback callback, String desc) {
        this.callback = callback;
        this.desc = desc;
    }

    @Override
    public void run() {
        ToastUtils.showShort(callback.clickListener.adapter.activity, desc);
    }
}
