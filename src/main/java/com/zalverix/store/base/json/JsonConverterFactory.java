/*
 * Retrofit converter factory that treats every body as raw text. Responses are read whole into a
 * String, and outgoing String values are encoded as UTF-8 and sent with a JSON media type. Both
 * converter methods ignore the requested type and annotations and always return a converter.
 * Retrofit uses the first factory that returns one, so if this factory is registered first it
 * handles every body. Instances come only from create(), because the constructor is private.
 */
package com.zalverix.store.base.json;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    /**
     * Content type set on every request body built below, including its UTF-8 charset parameter.
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the entire body into memory and closes it, decoding with the
                // charset from the body's content type or UTF-8 when there is none.
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), "utf-8");
                writer.write(value);
                // Closing the writer flushes its encoder, so every character is in the buffer
                // before readByteArray drains it.
                writer.close();
                return RequestBody.create(mediaType, buffer.readByteArray());
            }
        };
    }
}
