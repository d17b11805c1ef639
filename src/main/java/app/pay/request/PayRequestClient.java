package app.pay.request;

import android.util.Log;

import java.util.Map;

public class PayRequestClient {

    private i.c_2 request;

    public void post(ApiMethod method, Map<String, String> params, ResultCallback callback){

        Log.e("RequestClient", "xmanPay: " + PayConfig.apiUrl+method.getMethod());
        request = d.a_2.c()
                .a(PayConfig.apiUrl+method.getMethod())
                .a(params)
                .a();

        request
            .c(15 * 1000L)
            .b(15 * 1000L)
            .a(15 * 1000L)
            .b(new ResponseCallback(callback));


    }

}
