// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): payment is not available, nothing is ever paid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        refuse(activity, msg);
    }

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        refuse(activity, msg);
    }

    private static void refuse(Activity activity, RequestMsg msg) {
        Log.w("PayPlugin", "SwiftPass is not available, not paid: " + msg);
        Toast.makeText(activity, "支付暂不可用", Toast.LENGTH_SHORT).show();
    }
}
