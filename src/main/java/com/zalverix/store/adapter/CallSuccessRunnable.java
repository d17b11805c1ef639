/*
 * Runs on the UI thread and opens the adapter's service dialog for the clicked order, passing the
 * trimmed merchant phone and the raw reply JSON.
 */
package com.zalverix.store.adapter;

class CallSuccessRunnable implements Runnable {
    final CallRequestCallback callback;
    final String data;

    CallSuccessRunnable(CallRequestCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        CallClickListener cli = callback.clickListener;
        cli.adapter.showServiceDialog(cli.order, callback.username, data);
    }
}
