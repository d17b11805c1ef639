package com.zalverix.store.user;

import java.util.concurrent.TimeUnit;

import x.c0;
import x.d0;
import x.e_2;
import x.f_2;
import x.x_2;
import x.z_2;

/**
 * Builds a fresh client for every request with two 5000 ms limits, instead of reusing
 * RetrofitClient.okHttpClient.
 */
public class TimeoutJsonRequester implements JsonRequester {
    @Override
    public void postJson(String url, String jsonBody, f_2 callback) {
        d0 requestBody = d0.create(x_2.b("application/json"), jsonBody);

        z_2 mOkHttpClient = new z_2.b_2()
                .a(5000L, TimeUnit.MILLISECONDS)
                .c(5000L, TimeUnit.MILLISECONDS)
                .a();
        c0 request = new c0.a_2()
                .b(url)
                .c(requestBody)
                .a();
        e_2 call = mOkHttpClient.a(request);
        call.a(callback);
    }
}
