/*
 * Runnable that, on the UI thread, passes the fetched contact data, together with the callback's
 * username and merchant, to the adapter's showContactDialog.
 */
package com.zalverix.store.adapter;

class ShowContactDialogTask implements Runnable {
    final ContactCallback callback;
    final String data;

    ShowContactDialogTask(ContactCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.adapter.showContactDialog(data, callback.username, callback.merchantBean);
    }
}
