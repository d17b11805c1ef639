package com.zalverix.store.user;

import x.c0;
import x.d0;
import x.e_2;
import x.f_2;
import x.x_2;

import com.zalverix.store.base.net.RetrofitClient;

/**
 * Posts through the shared RetrofitClient.okHttpClient, so that client's settings apply.
 */
public class DefaultJsonRequester implements JsonRequester {
    @Override
    public void postJson(String url, String jsonBody, f_2 callback) {
        d0 requestBody = d0.create(x_2.b("application/json"), jsonBody);

        c0 request = new c0.a_2()
                .b(url)
                .c(requestBody)
                .a();
        e_2 call = RetrofitClient.okHttpClient.a(request);
        call.a(callback);
    }
}
