// Stand-in for the UnionPay UPPay plugin (com.unionpay): the payment plugin is not present, nothing is ever paid.
package com.unionpay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class UPPayAssistEx {
    /** Return code when the payment plugin cannot be found. */
    private static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPayAssistEx", "UnionPay is not available, order " + orderInfo + " (mode " + mode + ") not paid");
        Toast.makeText(activity, "银联支付暂不可用", Toast.LENGTH_SHORT).show();
        return PLUGIN_NOT_FOUND;
    }
}
