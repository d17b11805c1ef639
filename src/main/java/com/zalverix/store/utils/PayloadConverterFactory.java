/*
 * Retrofit converter factory that handles only the nested Payload type for response bodies: it
 * closes the body and yields null, discarding the content. For every other response type, and for
 * all request-body and string conversions, it returns null, so Retrofit tries the next registered
 * factory.
 */
package com.zalverix.store.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class PayloadConverterFactory extends Converter.Factory {

    public static final PayloadConverterFactory create() {
        return new PayloadConverterFactory();
    }


    private PayloadConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (Payload.class.equals(type)) {
            return new Converter<ResponseBody, Payload>() {
                @Override
                public Payload convert(ResponseBody value) throws IOException {
                    // The body is closed without being read, which releases the underlying
                    // connection.
                    value.close();
                    return null;
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return null;
    }


    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }


    class Payload {

    }
}
