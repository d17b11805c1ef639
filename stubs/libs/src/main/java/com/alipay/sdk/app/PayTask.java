// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): payment is not available, every order comes back unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static final String UNPAID = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers in the SDK's result format: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.w("PayTask", "Alipay is not available, order not paid: " + orderInfo + " from " + activity);
        return "resultStatus={" + UNPAID + "};memo={Alipay is not available};result={}";
    }
}
