/*
 * Runnable that ContactCallback posts to the UI thread to show the failure description as a short
 * toast in the adapter's activity.
 */
package com.zalverix.store.adapter;

import app.utils.ToastUtils;

class ShowErrorTask implements Runnable {
    final ContactCallback callback;
    final String desc;

    ShowErrorTask(ContactCallback callback, String desc) {
        this.callback = callback;
        this.desc = desc;
    }

    @Override
    public void run() {
        ToastUtils.showShort(callback.adapter.activity, desc);
    }
}
