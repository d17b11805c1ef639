/*
 * Runs on the UI thread after the service-info lookup fails, hiding the loading indicator and
 * showing the saved tips.
 */
package com.zalverix.store.activity;

class FailureRunnable implements Runnable {
    final KfInfoCallback callback;

    FailureRunnable(KfInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading2();
        callback.activity.showToast(callback.tips);
    }
}
