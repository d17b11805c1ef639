/*
 * Receives the result of the merchant-contact lookup and moves it to the UI thread. Non-empty data
 * opens the adapter's contact dialog, and an error shows its description as a toast. It keeps the
 * adapter, the fallback username and the merchant so the dialog can be built later.
 */
package com.zalverix.store.adapter;

import android.text.TextUtils;

import com.zalverix.store.bean.UnpaidOrderDetailsBean;

import app.http.ResultCallback;

/**
 * 联系商家
 *
 */
class ContactCallback implements ResultCallback {
    final UnpaidMerchantAdapter adapter;
    final String username;
    final UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean;

    ContactCallback(UnpaidMerchantAdapter adapter, String username, UnpaidOrderDetailsBean.InsertPayMerchantVoListBean merchantBean) {
        this.adapter = adapter;
        this.username = username;
        this.merchantBean = merchantBean;
    }


    @Override
    public void onResult2(String code, String desc, final String data) {

        // An empty or null payload stops here, with no dialog and no message.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        adapter.activity.runOnUiThread(new ShowContactDialogTask(this, data));
    }

    @Override
    public void onResult3(String code, final String desc) {
        adapter.activity.runOnUiThread(new ShowErrorTask(this, desc));
    }

}
