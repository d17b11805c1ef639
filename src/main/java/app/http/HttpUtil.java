/*
 * Sends asynchronous POST requests through OkHttp, either as form bodies through postForm and its
 * three wrappers or as JSON through postJson, and turns each server reply into a call on a
 * ResultCallback. Both senders parse the reply as a JSON object with an integer "code". Code 200
 * goes to onResult2 with its desc and data, and every other code, transport failure or parse error
 * goes to onResult3 with a code string and a message. Several session codes also post an ExitState
 * on the default EventBus so that listeners elsewhere can react. Callbacks run on an OkHttp worker
 * thread, not on the caller's thread.
 */
package app.http;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

import com.zalverix.store.BaseApplication;
import com.zalverix.store.libcommon.exit.ExitState;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtil {
    private static final String TAG = "HttpUtil";

    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * Both limits are in milliseconds, so 15 * 1000 gives 15 seconds each for connecting and for
     * reading.
     */
    private static final long CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final long READ_TIMEOUT_MS = 15 * 1000;

    // Each method's client is built once and never replaced, so the 15 s timeouts, retry flag and
    // interceptors of one method apply to its own requests even when both run at once.
    private static final OkHttpClient formClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            // log打印级别，决定了log显示的详细程度
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();
    /**
     * This client logs through OkHttpLogger, which prints the whole request and response and can
     * return a rebuilt response, so postJson's callback reads the body the logger hands back.
     */
    private static final OkHttpClient jsonClient = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(new OkHttpLogger("智慧优享接口"))
            .build();

    /**
     * 表单 POST 请求；existHeader 为 true 时附带 Authorization、cp、cv 请求头
     */
    public static void postForm(boolean existHeader, final String url, RequestBody formBody, final ResultCallback callback) {
        // No presence check happens here when existHeader is true; postFormWithToken passes true
        // only when a token is stored.
        Request request;
        if (existHeader) {
            String token = "Bearer " + PrefsUtils.getString("token");
            // The token goes out as "Bearer " plus the stored value; cv carries the app's version
            // name and cp is fixed to "android".
            request = new Request.Builder().url(url).post(formBody)
                    .addHeader("Authorization", token)
                    .addHeader("cp", "android")
                    .addHeader("cv", "" + BaseApplication.instance.getVersionName())
                    .build();
        } else {
            request = new Request.Builder().url(url).post(formBody).build();
        }

        // enqueue returns at once, and the result arrives later through exactly one of onFailure
        // or onResponse.
        Call call = formClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("HttpUtil","http failed:"+e.getMessage());
                String errorMsg = "网络异常";
                // Only the exception text is checked: a message containing "timeout" becomes
                // "连接超时", and any other message, including a null one, stays "网络异常".
                if (e.getMessage()!=null && e.getMessage().contains("timeout")){
                    errorMsg = "连接超时";
                }
                callback.onResult3("", errorMsg);
                // This plain string event lets EventBus subscribers for String learn of a failed
                // form request; postJson posts no such event.
                EventBus.getDefault().post("rongbaonetfail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so the text is kept in tempData
                    // for both the log and the parse.
                    String tempData = response.body().string();
                    Log.d("HttpUtil", "http onResponse:" + tempData);
                    JSONObject data = new JSONObject(tempData);
                    // A reply that is valid JSON but has no "code" key is reported as "网络错误" with
                    // an empty code.
                    if (data.has("code")){
                        switch (data.getInt("code")) {
                            case 200:
                                // For example, the reply {"code":200,"data":{"id":7}} gives
                                // onResult2("200", "", "{\"id\":7}"), because desc is absent and
                                // the object becomes its JSON text.
                                String dataString = dataToString(data);
                                callback.onResult2(Integer.toString(data.getInt("code")), (data.has("desc") ? data.getString("desc") : ""),
                                        (data.has("data") ? dataString : ""));
                                break;
                            case 1004:
                                // Codes 1004, 1007 and 1101 each report a fixed message and post
                                // an ExitState with no exit type set.
                                callback.onResult3(Integer.toString(data.getInt("code")), "用户未登录");
                                EventBus.getDefault().post(new ExitState());
                                break;
                            case 1007:
                                callback.onResult3(Integer.toString(data.getInt("code")), "用户名或密码错误");
                                EventBus.getDefault().post(new ExitState());
                                break;
                            case 1005:
                                // The isTokenExit flag is written before the callback and the
                                // event are issued. The event carries exit type 1, while 1018
                                // below keeps its own code as the type.
                                PrefsUtils.putInt("isTokenExit",1);
                                callback.onResult3(Integer.toString(data.getInt("code")), "");
                                ExitState exitStateTokenExit = new ExitState();
                                exitStateTokenExit.setExitType(1);
                                EventBus.getDefault().post(exitStateTokenExit);
                                break;
                            case 1101:
                                callback.onResult3(Integer.toString(data.getInt("code")), "用户不存在");
                                EventBus.getDefault().post(new ExitState());
                                break;
                            case 1018:
                                callback.onResult3(Integer.toString(data.getInt("code")), "");
                                ExitState exitStateUserFreeze = new ExitState();
                                exitStateUserFreeze.setExitType(1018);
                                EventBus.getDefault().post(exitStateUserFreeze);
                                break;
                            case 1012:
                                // For 1012 and 1311 the data field becomes the message of
                                // onResult3 instead of desc, and no event is posted.
                                String dataString1012 = dataToString(data);
                                callback.onResult3(Integer.toString(data.getInt("code")), (data.has("data") ? dataString1012 : ""));

                                break;
                            case 1311:
                                String msg = dataToString(data);
                                callback.onResult3(Integer.toString(data.getInt("code")), (data.has("data") ? msg : ""));
                                break;
                            default:
                                // Any other code passes the server's desc through, or "未知错误" when
                                // desc is absent.
                                if (data.has("desc")) {
                                    callback.onResult3(Integer.toString(data.getInt("code")), data.getString("desc"));
                                } else {
                                    callback.onResult3(Integer.toString(data.getInt("code")), "未知错误");
                                }
                                break;
                        }
                    }else{
                        callback.onResult3("", "网络错误");
                    }
                } catch (JSONException e) {
                    callback.onResult3("", "解析失败");
                    e.printStackTrace();
                } catch (IllegalStateException ie){
                    if (callback!=null){
                        callback.onResult3("", "解析失败");
                    }
                    ie.printStackTrace();
                }
            }
        });
    }

    /**
     * 将 data 字段转为字符串
     */
    private static String dataToString(JSONObject data) throws JSONException {
        // opt returns null when "data" is missing, and String.valueOf then gives "null"; a JSON
        // null value also becomes "null". Callers use the result only when has("data") is true.
        Object object = data.opt("data");
        String dataString;
        if (object instanceof String ){
            dataString = (String) object;
        } else {
            if (data != null){
                dataString = String.valueOf(object);
            } else {
                dataString = "";
            }
        }
        return dataString;
    }

    /**
     * The media type names no charset, so OkHttp encodes the string as UTF-8.
     */
    public static void postJson(String url, String data, final ResultCallback callback) {
        RequestBody formbody = RequestBody.create(
                MediaType.parse("application/json")
                , data);
        Request request;
        // Authorization is added only when a token is stored, and cp and cv are never sent on this
        // path.
        if (!PrefsUtils.hasString("token")) {
            request = new Request.Builder()
                    .url(url)
                    .post(formbody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(formbody)
                    .addHeader("Authorization", "Bearer "+PrefsUtils.getString("token"))
                    .build();
        }
        Call call = jsonClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("HttpUtil","http failed:"+e.getMessage());
                String errorMsg = "网络异常";
                if (e.getMessage()!=null && e.getMessage().contains("timeout")){
                    errorMsg = "连接超时";
                }
                // Unlike postForm, no EventBus event is posted on a transport failure.
                callback.onResult3("", errorMsg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body read here is the one returned by OkHttpLogger, which for JSON
                    // replies is a re-serialised copy of the server text.
                    JSONObject data = new JSONObject(response.body().string());
                    if (data.has("code")){
                        // Codes 200, 1004, 1005, 1007 and 1018 are handled as in postForm. Codes
                        // 1101, 1012 and 1311 fall to default here, so they report desc.
                        switch (data.getInt("code")) {
                            case 200:
                                String dataString = dataToString(data);
                                callback.onResult2(Integer.toString(data.getInt("code")), (data.has("desc") ? data.getString("desc") : ""),
                                        (data.has("data") ? dataString : ""));
                                break;
                            case 1007:
                                callback.onResult3(Integer.toString(data.getInt("code")), "用户名或密码错误");
                                EventBus.getDefault().post(new ExitState());
                                break;
                            case 1005:
                                PrefsUtils.putInt("isTokenExit",1);
                                callback.onResult3(Integer.toString(data.getInt("code")), "");
                                ExitState exitStateTokenExit = new ExitState();
                                exitStateTokenExit.setExitType(1);
                                EventBus.getDefault().post(exitStateTokenExit);
                                break;
                            case 1004:
                                callback.onResult3(Integer.toString(data.getInt("code")), "用户未登录");
                                EventBus.getDefault().post(new ExitState());
                                break;
                            case 1018:
                                callback.onResult3(Integer.toString(data.getInt("code")), "");
                                ExitState exitStateUserFreeze = new ExitState();
                                exitStateUserFreeze.setExitType(1018);
                                EventBus.getDefault().post(exitStateUserFreeze);
                                break;
                            default:
                                if (data.has("desc")) {
                                    callback.onResult3(Integer.toString(data.getInt("code")), data.getString("desc"));
                                } else {
                                    callback.onResult3(Integer.toString(data.getInt("code")), "未知错误");
                                }
                                break;
                        }

                    }else{
                        callback.onResult3("", "网络错误");
                    }
                } catch (JSONException e) {
                    callback.onResult3("", "解析失败");
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    callback.onResult3("", "解析失败");
                    e.printStackTrace();
                }
            }
        });

    }


    public static void postFormWithToken(String url, RequestBody formBody, ResultCallback callback) {
        // The headers are sent only when a token is saved, so a logged-out caller gets a plain
        // form POST.
        postForm(PrefsUtils.hasString("token") ? true : false,
                url,
                formBody, callback);
    }

    public static void postFormNoToken(String url, RequestBody formBody, ResultCallback callback) {
        // No headers are added even when a token is stored.
        postForm(false, url, formBody, callback);
    }

    public static void postEmpty(String url, final ResultCallback callback) {
        // A form with no fields satisfies post's need for a body, and the request carries no
        // headers.
        FormBody formBodyBuild = new FormBody.Builder().build();
        postForm(false, url, formBodyBuild, callback);
    }


}
