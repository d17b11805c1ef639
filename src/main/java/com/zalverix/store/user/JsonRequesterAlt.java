package com.zalverix.store.user;

import x.f_2;

/**
 * Same contract as JsonRequester under a different method name.
 */
public interface JsonRequesterAlt {
    void postJsonWithCallback(String url, String jsonBody, f_2 callback);
}
