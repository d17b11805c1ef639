/*
 * Handles the call button of an unpaid order row. When the user is logged in, it asks the server
 * for the first merchant's service info and hands the reply to CallRequestCallback together with a
 * trimmed phone number; otherwise it passes the activity to ActivityNavigator.checkLogin.
 */
package com.zalverix.store.adapter;

import android.view.View;

import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.utils.ActivityNavigator;

import okhttp3.FormBody;

class CallClickListener implements View.OnClickListener {
    final GeneralOrderAdapter3 adapter;
    final UnpaidOrderDetailsBean order;

    CallClickListener(GeneralOrderAdapter3 adapter, UnpaidOrderDetailsBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Only the first merchant is used, so the list must not be empty. A 14-character value
        // keeps characters 3 to 13, and a value of 11 characters or fewer is kept whole.
        final String telPhone = order.insertPayMerchantVoList.get(0).telPhone;
        //截取末尾11位作为号码
        String mphone = telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
        if (LoginManager.getInstance().isLoggedIn()) {
            FormBody params = new FormBody.Builder().add("merchantId", order.insertPayMerchantVoList.get(0).merchantId).build();
            StoreApi.fetchHyphenateMerchantInfo(params, new CallRequestCallback(this, mphone));
        } else {
            ActivityNavigator.checkLogin(adapter.activity);
        }
    }
}
