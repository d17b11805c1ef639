/*
 * Receives the service-info lookup started by fetchKfInfo and passes its outcome to the UI thread.
 * Parsed info goes to KfInfoRunnable, and any failure goes to FailureRunnable, which shows the
 * saved tips.
 */
package com.zalverix.store.activity;

import com.zalverix.store.bean.GFInforBean;

import app.http.ResultCallback;

class KfInfoCallback implements ResultCallback {
    final ForgetPasswordActivity activity;
    final String tips;

    KfInfoCallback(ForgetPasswordActivity activity, String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onResult2(String code, String desc, String data) {
        activity.hideLoading2();
        // Parses data into GFInforBean using the activity's gson.
        GFInforBean kfInfo = activity.gson.fromJson(data, GFInforBean.class);
        activity.runOnUiThread(new KfInfoRunnable(this, kfInfo));
    }

    @Override
    public void onResult3(String code, String desc) {
        activity.runOnUiThread(new FailureRunnable(this));
    }
}
