/*
 * Starts a payment. The constructor stores credentials in static PayConfig fields and setActivity
 * supplies the screen. pay then sends the PreOrder through RequestManager while a progress dialog
 * the user cannot cancel is shown. The decrypted reply must carry a token_id, and clientType then
 * decides whether PayPlugin's in-app flow or its H5 flow is launched. Network errors, JSON parse
 * errors and a missing token are passed to PayCallback.onError.
 */
package app.pay;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;

import app.pay.request.ApiMethod;
import app.pay.request.PayConfig;
import app.pay.request.RequestManager;
import app.pay.request.ResultCallback;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.activity.PayPlugin;

/**
 * 发起支付启动器
 */
public class PayLauncher {

    private Activity activity;

    /**
     * Credentials are static, so each new launcher replaces those of any earlier one for every
     * later request.
     */
    public PayLauncher(String privateKey, String merchantId, String secret){
        // 保存身份信息
        PayConfig.privateKey = privateKey;
        PayConfig.merchantId = merchantId;
        PayConfig.secret = secret;
    }

    /**
     * Must be called before pay, which shows its dialog on this activity and launches payment with
     * it.
     */
    public PayLauncher setActivity(Activity activity){
        this.activity = activity;
        return this;
    }
    /**
     * 发起支付
     */
    public void pay(PreOrder preOrder, final PayCallback callback){
        Log.e("", preOrder.toString());
        final ProgressDialog progress = ProgressDialog.show(activity, null, "正在发起支付...", false, false);
        RequestManager.getInstance().sendRequest(ApiMethod.AliWX_PAY, preOrder, new ResultCallback(){


            @Override
            public void onSuccess(String data) {
                Log.e("", data);
                try {
                    JSONObject result = new JSONObject(data);
                    RequestMsg payReq = new RequestMsg();

                    //是否获得了预支付标识
                    if (!TextUtils.isEmpty(result.optString("token_id"))) {

                        // "0" launches in-app payment with the token and subAppId, "1" launches H5
                        // payment, and any other value starts neither.
                        if (preOrder.getClientType().equals("0")){
                            progress.dismiss();
                            payReq.setTokenId(result.getString("token_id")); //预支付标识
                            payReq.setTradeType(MainApplication.WX_APP_TYPE);
                            payReq.setAppId(preOrder.getSubAppId());
                            PayPlugin.unifiedAppPay(activity, payReq);
                        }else if(preOrder.getClientType().equals("1")){
                            payReq.setTradeType(MainApplication.PAY_WX_WAP);
                            PayPlugin.unifiedH5Pay(activity,payReq);
                        }

                    } else {
                        progress.dismiss();
                        callback.onError(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                    callback.onError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                progress.dismiss();
                callback.onError(e.getLocalizedMessage());
            }
        });

    }

}
