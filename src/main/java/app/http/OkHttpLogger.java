/*
 * Logs every request and response that passes through an OkHttp client under one tag, and may
 * rebuild the response it returns. intercept logs the request, lets the chain run, then passes the
 * response through logResponse. When showResponse is set and the body has a textual content type,
 * the body is read for logging and a new response is built from that text, so later readers still
 * get a body. A JSON body comes back re-serialised, with the HTTP message replaced by its
 * human_msg field. Any other text body comes back as read.
 */
package app.http;

import org.json.JSONObject;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * okHttp 采用了Interceptor 链来实现网络请求；
 * 此拦截器打印请求与响应日志
 */

public class OkHttpLogger implements Interceptor {
    /**
     * Used whenever the tag given to the constructor is null or empty.
     */
    public static final String DEFAULT_TAG = "OkHttpUtils";

    /**
     * 显示响应信息
     */
    private boolean showResponse;

    private String tag;

    public OkHttpLogger(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        this.showResponse = showResponse;
        this.tag = tag;
    }

    public OkHttpLogger(String tag) {
        this(tag, true);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 记录请求日志
        logRequest(request);
        // Exceptions from proceed propagate to the caller; only the logging steps catch their own
        // errors.
        Response response = chain.proceed(request);
        // 记录响应日志
        return logResponse(response);
    }

    /**
     * 记录响应日志
     */
    private Response logResponse(Response response) {
        try {
            Log.d(tag, "\n");
            Log.d(tag, "\n========response'log=======begin");
            Response.Builder builder = response.newBuilder();
            // The copy shares the same body object, so reading it below uses up the body of the
            // original response.
            Response clone = builder.build();
            Log.d(tag, "| url : " + clone.request().url());
            Log.d(tag, "| code : " + clone.code());
            Log.d(tag, "| protocol : " + clone.protocol());
            if (!TextUtils.isEmpty(clone.message()))
                Log.d(tag, "| message : " + clone.message());

            // With showResponse off, or a non-text content type, the body is never read and the
            // original response is returned.
            if (showResponse) {
                ResponseBody body = clone.body();
                if (body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        Log.d(tag, "| responseBody's contentType : " + mediaType.toString());
                        if (isPrintable(mediaType)) {
                            String resp = "";
                            String raw = "";
                            try {
                                // If reading the body throws, raw and resp both stay empty.
                                raw = body.string();
                                resp = new JSONObject(raw).toString();//转换成JsonObject 可以使用toString()，以便返回json显示格式
                            }
                                //返回值不是json会发生异常
                            catch (Exception e) {
                                resp = "";
                            }

                            // resp is empty for any body that is not JSON, so plain text is logged
                            // as empty content.
                            printLong(tag, "| responseBody's content : " + resp);

                            Response.Builder newBuilder = response.newBuilder();
                            try {
                                // An empty or non-JSON resp makes this constructor throw, so the
                                // raw text is rebuilt instead. For example, a text/plain body "OK"
                                // comes back as "OK" with its original message. For JSON, the
                                // message becomes human_msg, or "" when that field is absent.
                                String human_msg = new JSONObject(resp).optString("human_msg");
                                body = ResponseBody.create(mediaType, resp);
                                newBuilder.message(human_msg);
                            } catch (Exception e) {
                                Log.d(tag, e.toString());
                                return newBuilder.body(ResponseBody.create(mediaType, raw)).build();
                            }
                            // The end marker is not logged on this return path.
                            return newBuilder.body(body).build();
                        } else {
                            Log.d(tag, "responseBody's content :  maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            }
            Log.d(tag, "\n========response'log=======end");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 记录请求日志
     */
    private void logRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();

            Log.d(tag, "\n");
            Log.d(tag, "\n--------request'log begin--------");
            Log.d(tag, "| method : " + request.method());
            // The removal works on a built copy of the headers, so the request that goes out keeps
            // its Authorization header.
            if (headers != null && headers.size() > 0) {
                // 不打印 Authorization 令牌
                Log.d(tag, "| headers : " + headers.newBuilder().removeAll("Authorization").build().toString());
            }
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    Log.d(tag, "| requestBody's contentType : " + mediaType.toString());
                    if (isPrintable(mediaType)) {
                        String bodyContent = bodyToString(request);
                        Log.d(tag, "| requestBody's content : " + bodyContent);
                        if (bodyContent == null || bodyContent.equals("")) {
                            Log.d(tag, "| url : " + url);
                        } else {
                            // url here only feeds the log. For example, a form body a=1&b=2 is
                            // printed after the address as ?a=1&b=2, and the request's own URL is
                            // unchanged.
                            url = url + "?" + bodyContent;
                            Log.d(tag, "| url : " + url);
                        }
                    } else {
                        Log.d(tag, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }

            }

            Log.d(tag, "\n--------request'log end--------");
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }
    }

    /**
     * 根据Content-Type 判断 返回内容 是否是可以 直接输出的，不是字节流
     */
    private boolean isPrintable(MediaType mediaType) {

        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        return mediaType.subtype() != null && (mediaType.subtype().equals("json")
                || mediaType.subtype().equals("xml")
                || mediaType.subtype().equals("winnerApp.html")
                || mediaType.subtype().equals("webviewhtml")
                || mediaType.subtype().equals("x-www-form-urlencoded"));
    }

    /**
     * 将requestBody 转为 字符串显示
     */
    private String bodyToString(final Request request) {
        try {
            // Writing the body into an in-memory Buffer serialises it for the log without sending
            // anything.
            final Request copy = request.newBuilder().build();
            final RequestBody requestBody = copy.body();
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // The bytes are decoded as UTF-8 whatever charset the content type declares.
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * 将16进制字符串 按照UTF-8 转为 字符串
     */
    private String hexToString(String hex) {

        if (hex == null || hex.equals("")) {
            return null;
        }

        int bytelength = hex.length() / 2;

        byte[] bytes = new byte[bytelength];
        int pos = 0;

        try {
            for (int i = 0; i < bytelength; i++) {

                int startindex = 2 * i;
                int endindex = 2 * i + 2;
                int hexchar = Integer.parseInt(hex.substring(startindex, endindex), 16);
                bytes[pos] = (byte) hexchar;
                pos++;

            }
            return new String(bytes, 0, pos, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return hex;
        }

    }

    /**
     * 将过长的日志分批输出
     */
    private void printLong(String tag, String msg) {

        // Each chunk holds at most 2001 minus the tag length characters. With the six-character
        // tag "智慧优享接口" that is 1995, so a 4000-character message prints as 1995, 1995 and 10
        // characters.
        int max_str_length = 2001 - tag.length();
        while (msg.length() > max_str_length) {
            Log.d(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        Log.d(tag, msg);
    }


}
