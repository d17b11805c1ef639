/*
 * Runs an Alipay payment for an order string. pay starts a worker thread that calls PayTask.pay,
 * which blocks until the payment ends, then posts the raw result string to payHandler. payHandler
 * runs on the thread that constructed the helper, parses the string with PayResult and shows a
 * success, pending or failure toast. On success it also posts the String "zfbpayok" on the default
 * EventBus.
 */
package com.zalverix.store.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.utils.ToastUtils;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:        支付宝支付
 */
public class AlipayHelper {

    private Activity activity;
    private Context context;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    private static final int PAY_FLAG = 1;
    private static final int CHECK_FLAG = 2;
    private static final int AUTH_FLAG = 3;
    private static final int OTHER_FLAG = 4;

    /**
     * new Handler() binds to the Looper of the thread that runs the constructor, so build this
     * helper on the main thread; on a thread without a Looper this line throws.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();

                    // TextUtils.equals is null-safe, so a missing status ends in the failure
                    // toast.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付宝支付成功", Toast.LENGTH_SHORT).show();
                        // Subscribers receive a plain String event and must match this exact text.
                        EventBus.getDefault().post("zfbpayok");
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case CHECK_FLAG: {
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                case OTHER_FLAG:
                    ToastUtils.showShort(context, "订单详情错误");
                    break;
                case 5:
                    ToastUtils.showShort(context, "选择成功");
                    break;
                case 6:
                    ToastUtils.showShort(context, "选择失败");
                    break;
                case 7:
                    ToastUtils.showShort(context, "选择支付方式");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Runs off the main thread because PayTask.pay blocks until the payment UI returns
                // its result string.
                final String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // Each call starts a new thread, so concurrent calls run independently and each posts its
        // own result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
