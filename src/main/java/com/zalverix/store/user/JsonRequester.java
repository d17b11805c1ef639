package com.zalverix.store.user;

import x.f_2;

/**
 * Posts jsonBody to url and reports the outcome only through callback.
 */
public interface JsonRequester {
    void postJson(String url, String jsonBody, f_2 callback);
}
