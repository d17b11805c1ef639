/*
 * Posts the parameter map as a form to PayConfig.apiUrl plus the method path and hands the
 * response to ResponseCallback, which forwards it to the caller's ResultCallback.
 */
package app.pay.request;

import android.util.Log;

import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

public class PayRequestClient {

    private RequestCall request;

    public void post(ApiMethod method, Map<String, String> params, ResultCallback callback){

        Log.e("RequestClient", "xmanPay: " + PayConfig.apiUrl+method.getMethod());
        request = OkHttpUtils.post()
                .url(PayConfig.apiUrl+method.getMethod())
                .params(params)
                .build();

        // 15 * 1000L milliseconds gives 15 seconds each for writing, reading and connecting.
        request
            .writeTimeOut(15 * 1000L)
            .readTimeOut(15 * 1000L)
            .connTimeOut(15 * 1000L)
            .execute(new ResponseCallback(callback));


    }

}
