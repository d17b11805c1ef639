/*
 * Shows the freeze dialog with the fetched service phone when info was parsed, and otherwise shows
 * the saved tips as a toast.
 */
package com.zalverix.store.activity;

import com.zalverix.store.bean.GFInforBean;

class KfInfoRunnable implements Runnable {
    final KfInfoCallback callback;
    final GFInforBean kfInfo;

    KfInfoRunnable(KfInfoCallback callback, GFInforBean kfInfo) {
        this.callback = callback;
        this.kfInfo = kfInfo;
    }

    @Override
    public void run() {
        if (kfInfo != null) {
            callback.activity.showFreezeDialog(kfInfo.phone);
        } else {
            callback.activity.showToast(callback.tips);
        }
    }
}
