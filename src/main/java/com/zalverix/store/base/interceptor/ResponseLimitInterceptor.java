/*
 * OkHttp interceptor that sends the request on and returns the response it gets back, peeking at
 * the body first when there is one.
 */
package com.zalverix.store.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseLimitInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //拿到这次请求的Response
        Response response = chain.proceed(request);

        if (null != response.body()) {
            // peekBody reads up to 1048576 bytes (1 MiB) into a separate copy and does not consume
            // the original body, so the caller can still read all of it.
            response.peekBody(1048576L);
        }
        response.body();

        return response;
    }

}
