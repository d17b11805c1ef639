/*
 * Starts payments through three providers. WeChat Pay is driven from a server-issued WXBean,
 * Alipay goes through AlipayHelper, and UnionPay through UPPayAssistEx. notifyPaySuccess posts the
 * string "valuePayOK" on the default EventBus.
 */
package com.zalverix.store.utils;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.zalverix.store.bean.WXBean;
import com.zalverix.store.pay.AlipayHelper;
import org.greenrobot.eventbus.EventBus;

public class PayHelper {

    public static boolean payWithWechat(Context context, WXBean result) {

        IWXAPI msgApi = WXAPIFactory.createWXAPI(context,
                result.appid);
        // The app is registered under the order's appid before the request is sent.
        msgApi.registerApp(result.appid);
        PayReq req = new PayReq();
        req.appId = result.appid;
        req.partnerId = result.partnerid;
        req.prepayId = result.prepayid;
        // The same fixed package value is sent with every WeChat pay request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = result.noncestr;
        req.timeStamp = result.timestamp;
        req.sign = result.sign;
        // True only means the SDK accepted the request for sending; it says nothing about the
        // payment outcome.
        if (!msgApi.sendReq(req)) {
            return false;
        }
        return true;
    }

    public static void payWithAlipay(String orderInfo, Activity activity) {
        AlipayHelper aliPayConcrete = new AlipayHelper(activity);
        aliPayConcrete.pay(orderInfo);
    }

    public static void payWithUnionPay(Activity activity, String payInfo) {
        String serverMode = "01";
        UPPayAssistEx.startPay(activity, null, null, payInfo, serverMode);
    }

    public static void notifyPaySuccess() {
        // Only subscribers taking a String event parameter receive this, and they must compare the
        // text to tell it apart.
        EventBus.getDefault().post("valuePayOK");
    }
}
