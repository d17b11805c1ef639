/*
 * Drives user login and session state. The static login methods post a JSON body, read the
 * server's numeric code, and on success store the token and promote code in preferences and mark
 * the process as logged in. Session state lives in the static loginState and lastLoginType fields,
 * which every caller shares. The singleton instance holds the push agent, the pending JumpInfo and
 * a main-thread handler. Its login method fetches user info, records account details, can navigate
 * onward and binds a push alias, reporting to a LoginListener on the main thread.
 */
package com.zalverix.store.user;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zalverix.store.MyApplication;
import com.zalverix.store.activity.HomeActivity;
import com.zalverix.store.activity.NewLoginActivity;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.model.JumpInfo;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.utils.AnalyticsTracker;
import com.zalverix.store.utils.LogUtils;
import com.zalverix.store.utils.PreferencesUtils;

import app.http.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;

public class LoginManager extends ApiUrls {

    private static final String TAG = "LoginManager";

    /**
     * Values for loginState; only isLoggedIn compares against them, so any value other than
     * STATE_LOGGED_IN reads as logged out.
     */
    public static final int STATE_LOGGED_IN = 1;
    public static final int STATE_LOGGED_OUT = 2;

    /**
     * These pick the requester in sendLoginRequest and are stored by setLastLoginType; 0 means no
     * successful login since the last reset.
     */
    public static final int LOGIN_TYPE_PASSWORD = 1;
    public static final int LOGIN_TYPE_THIRD_PARTY = 2;
    public static final int LOGIN_TYPE_THIRD_PARTY_ALT = 3;
    public static final int LOGIN_TYPE_AUTH_CODE = 4;

    /**
     * Fixed base URLs used only by the three build*Url helpers below; the public login methods go
     * through ApiUrls.buildUrl instead.
     */
    private static final String SERVER_URL_PRIMARY = "http://10.1.1.9:8080";
    private static final String SERVER_URL_SECONDARY = "http://10.1.1.101:8080";
    private static final String SERVER_URL_TERTIARY = "http://10.1.1.18:8080";
    private static int lastLoginType = 0;
    /**
     * Static and package-private, so one state is shared by every caller; it starts logged out in
     * each process even if a token is still stored.
     */
    static int loginState = STATE_LOGGED_OUT;
    private PushAgent pushAgent;
    private JumpInfo jumpInfo;
    /**
     * Built with the main looper, so posted Runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Lazy holder idiom: the instance is created when SingletonHolder is first touched, and JVM
     * class initialization makes that happen once even under concurrent calls.
     */
    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.instance;
    }

    /**
     * Picks a requester by login type, posts the body and turns the reply into one ResultCallback
     * call plus preference and state updates. An unknown type or a null callback returns at once
     * without sending anything, so the caller hears nothing. Everything inside the OkHttp callback
     * runs on a worker thread, so ResultCallback methods are invoked off the main thread.
     */
    private static void sendLoginRequest(final int loginType, String url, String jsonBody, final ResultCallback callback) {
        JsonRequester requester = null;
        switch (loginType) {
            case LOGIN_TYPE_PASSWORD:
            case LOGIN_TYPE_AUTH_CODE:
                requester = new DefaultJsonRequester();
                break;
            case LOGIN_TYPE_THIRD_PARTY:
                requester = new TimeoutJsonRequester();
                break;
            case LOGIN_TYPE_THIRD_PARTY_ALT:
                requester = new TimeoutJsonRequesterAlt();
                break;
        }
        if (requester == null || callback == null) {
            return;
        }
        requester.postJson(url, jsonBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as a timeout report the same code as a reply with no
                // code field, and leave the stored token and login state untouched.
                callback.onResult3("666666", "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject jsonObject = null;
                try {
                    // string() reads and closes the body, so it can be read only once; a body that
                    // is not a JSON object throws JSONException, caught below.
                    jsonObject = new JSONObject(response.body().string());
                    Log.d(TAG, "login onResponse");
                    if (jsonObject.has("code")) {
                        String desc = null;
                        String data = null;
                        // Example: {"code":1007} reports "1007" with a fixed message through
                        // onResult3, clears the token and resets both state fields; an unlisted
                        // code such as 500 takes the default branch and reports its desc when
                        // present.
                        switch (jsonObject.getInt("code")) {
                            case 200:
                                data = extractDataString(jsonObject);
                                String responseDesc = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
                                String responseData = "";
                                if (jsonObject.has("data")) {
                                    responseData = data;
                                }
                                // The caller is notified before the token is stored and the state
                                // changes, so code inside onResult2 still sees the previous token
                                // and login state.
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), responseDesc, responseData);
                                if (jsonObject.has("data")) {
                                    Log.d(TAG, "data Str received");
                                    // Requires data to be JSON object text with promoteCode and
                                    // token string members; only JSONException is caught here, so
                                    // a Gson parse error or a missing member throws out of
                                    // onResponse after the caller was notified.
                                    JsonObject temp = (new JsonParser()).parse(data).getAsJsonObject();
                                    PreferencesUtils.putString("promotecode", temp.get("promoteCode").getAsString());
                                    PreferencesUtils.putString("token", temp.get("token").getAsString());
                                }
                                // Sets the in-memory state and persists the login type; a password
                                // login, for example, stores 1 under the loginType preference.
                                setLoginState(STATE_LOGGED_IN);
                                setLastLoginType(loginType);
                                break;
                            case 1004:
                                callback.onResult3(Integer.toString(jsonObject.getInt("code")), "用户未登录");
                                PreferencesUtils.removeDefaultKey("token");
                                setLoginState(STATE_LOGGED_OUT);
                                setLastLoginType(0);
                                break;
                            case 1005:
                                callback.onResult3(Integer.toString(jsonObject.getInt("code")), "Token过期");
                                PreferencesUtils.removeDefaultKey("token");
                                // Token expiry is the only failing code that writes isTokenExit,
                                // setting it to 1.
                                PreferencesUtils.putInt("isTokenExit", 1);
                                setLoginState(STATE_LOGGED_OUT);
                                setLastLoginType(0);
                                break;
                            case 1007:
                                callback.onResult3(Integer.toString(jsonObject.getInt("code")), "用户名或密码错误");
                                PreferencesUtils.removeDefaultKey("token");
                                setLoginState(STATE_LOGGED_OUT);
                                setLastLoginType(0);
                                break;
                            // 1011 is the one failing code reported through onResult2, passing
                            // desc and data to the caller, yet it still clears the token and logs
                            // out.
                            case 1011:
                                data = extractDataString(jsonObject);
                                String desc2 = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
                                if (!jsonObject.has("data")) {
                                    data = "";
                                }
                                callback.onResult2(Integer.toString(jsonObject.getInt("code")), desc2, data);
                                PreferencesUtils.removeDefaultKey("token");
                                setLoginState(STATE_LOGGED_OUT);
                                setLastLoginType(0);
                                break;
                            default:
                                if (jsonObject.has("desc")) {
                                    desc = jsonObject.getString("desc");
                                } else {
                                    desc = "未知错误";
                                }
                                callback.onResult3(Integer.toString(jsonObject.getInt("code")), desc);
                                PreferencesUtils.removeDefaultKey("token");
                                setLoginState(STATE_LOGGED_OUT);
                                setLastLoginType(0);
                                break;
                        }
                    } else {
                        // A JSON reply without a code field is reported exactly like a transport
                        // failure, and nothing is cleared.
                        callback.onResult3("666666", "网络错误");
                    }
                } catch (JSONException e) {
                    // Parse failures report an empty code and leave token and state unchanged.
                    callback.onResult3("", "解析失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns data as text: a string value as is, anything else through String.valueOf, so a
     * nested object {"token":"t"} becomes its JSON text and a number 5 becomes "5". JSONObject.get
     * throws JSONException when the data key is absent.
     */
    private static String extractDataString(JSONObject jsonObject) throws JSONException {
        Object dataObj = jsonObject.get("data");
        String data = dataObj instanceof String ? (String) dataObj : (jsonObject != null ? String.valueOf(dataObj) : "");
        return data;
    }

    public static void onCredentialsSaved(Context context, String username, String password) {
    }

    private static void redirectToLogin() {
        Context context = MyApplication.getInstance().getContext();
        // Whenever this context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        Intent intent = new Intent(context, NewLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String buildPrimaryUrl(String path) {
        return SERVER_URL_PRIMARY + path;
    }

    private static String buildSecondaryUrl(String path) {
        return SERVER_URL_SECONDARY + path;
    }

    private static String buildTertiaryUrl(String path) {
        return SERVER_URL_TERTIARY + path;
    }

    /**
     * Writes only the in-memory flag; the state itself is not persisted across process restarts.
     */
    public static void setLoginState(int newState) {
        loginState = newState;
    }

    /**
     * Password and auth-code logins use the pyHost form of buildUrl and the shared client; the
     * third-party logins use the one-argument form and a fresh client with 5-second timeouts.
     */
    public static void loginWithPassword(String jsonBody, ResultCallback callback) {
        String url = ApiUrls.buildUrl("/api/authenticate", ApiUrls.pyHost);
        sendLoginRequest(LOGIN_TYPE_PASSWORD, url, jsonBody, callback);
    }

    public static void loginWithThirdPartyToken(String jsonBody, ResultCallback callback) {
        String url = ApiUrls.buildUrl("/api/thirdparttoken");
        sendLoginRequest(LOGIN_TYPE_THIRD_PARTY, url, jsonBody, callback);
    }

    /**
     * Same endpoint and body as loginWithThirdPartyToken; only the requester differs, and its
     * postJson body is identical to TimeoutJsonRequester's.
     */
    public static void loginWithThirdPartyTokenAlt(String jsonBody, ResultCallback callback) {
        String url = ApiUrls.buildUrl("/api/thirdparttoken");
        sendLoginRequest(LOGIN_TYPE_THIRD_PARTY_ALT, url, jsonBody, callback);
    }

    public static void loginWithAuthCode(String jsonBody, ResultCallback callback) {
        String url = ApiUrls.buildUrl("/api/authCodeLogin", ApiUrls.pyHost);
        sendLoginRequest(LOGIN_TYPE_AUTH_CODE, url, jsonBody, callback);
    }

    public static boolean isLoggedIn() {
        return loginState == STATE_LOGGED_IN;
    }

    /**
     * Returns exactly what isLoggedIn returns.
     */
    public static boolean isAuthenticated() {
        if (!isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * Stores the caller's reason in isTokenExit, so that preference holds logoutReason after
     * logout, 1 after token expiry and 0 after a successful login(). The username is kept; only
     * the token and encrypted password are removed.
     */
    public void logout(int logoutReason) {
        PreferencesUtils.putInt("isTokenExit", logoutReason);
        setLoginState(STATE_LOGGED_OUT);
        setLastLoginType(0);
        PreferencesUtils.removeDefaultKey("token");
        PreferencesUtils.removeEncryptedKey("UserInfo", "password");
    }

    /**
     * Same parse as the 200 branch: jsonToken must be a JSON object with promoteCode and token
     * strings, otherwise Gson or a missing member throws an unchecked exception. Unlike that
     * branch it leaves lastLoginType unchanged.
     */
    public void saveLoginToken(String jsonToken) {
        JsonObject obj = (new JsonParser()).parse(jsonToken).getAsJsonObject();
        String promoteCode = obj.get("promoteCode").getAsString();
        String token = obj.get("token").getAsString();
        Log.e("saveLoginToken", "token saved");
        PreferencesUtils.putString("promotecode", promoteCode);
        PreferencesUtils.putString("token", token);
        setLoginState(STATE_LOGGED_IN);
    }

    /**
     * Same effect as saveLoginToken but read from bean fields; lastLoginType is left as is.
     */
    public void saveLoginResult(LoginResultBean result) {
        PreferencesUtils.putString("promotecode", result.promoteCode);
        PreferencesUtils.putString("token", result.token);
        setLoginState(STATE_LOGGED_IN);
    }

    /**
     * The target stays set after navigateAfterLogin uses it, so later logins that request a jump
     * go to the same place until it is replaced or set to null.
     */
    public void setJumpInfo(JumpInfo info) {
        jumpInfo = info;
    }

    /**
     * Does nothing, and never calls the listener, when info or context is null. Otherwise it
     * fetches user info and reports on the main thread: onSuccess for non-empty data, onLoginError
     * with 101 for empty data, or the server's code and desc on failure.
     */
    public void login(final Context context, final LoginInfo2 info, final LoginListener listener) {
        if (info != null && context != null) {
            // Created once per LoginManager on the first login and reused; bindPushAlias relies on
            // it being set here before the user-info reply arrives.
            if (pushAgent == null) {
                pushAgent = PushAgent.getInstance(context);
                pushAgent.onAppStart();
                pushAgent.getRegistrationId();
            }
            FormBody params = (new FormBody.Builder()).add("accountId", "1").build();
            StoreApi.fetchUserInfo(params, new ResultCallback() {
                @Override
                public void onResult2(String code, String desc, final String data) {
                    // Hops to the main thread, so the listener, the activity start and the
                    // preference writes run there whatever thread delivered the result.
                    mainHandler.post(new Runnable() {
                        public void run() {
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    if (listener != null) {
                                        // onSuccess fires before every step below; an exception in
                                        // them is caught and only printed, so the listener has
                                        // already seen success.
                                        listener.onSuccess();
                                    }
                                    Log.e("onLoginSuccess", "byPhone: " + data);
                                    PreferencesUtils.putInt("isTokenExit", 0);
                                    FindUserInfoBean infoObj = (new Gson()).fromJson(data, FindUserInfoBean.class);
                                    AnalyticsTracker.trackLogin(context, infoObj.userAccount);
                                    PreferencesUtils.putString("username", infoObj.userAccount);
                                    // Only a fromType of 0 stores the login key as the encrypted
                                    // password.
                                    if (info.getFromType() == 0) {
                                        PreferencesUtils.putEncryptedString("UserInfo", "password", info.getLoginKey());
                                    }

                                    PreferencesUtils.putString("headPortraitUrl", infoObj.headPortraitUrl);
                                    String password = "123456";
                                    LoginManager.onCredentialsSaved(context, infoObj.userAccount, password);
                                    if (info.getNeedJump()) {
                                        LoginManager.this.navigateAfterLogin(context);
                                    }

                                    // Writes loginType on a 0/1/2 scale by login type string (QQ
                                    // 1, WX 2, anything else 0), the same key setLastLoginType
                                    // fills with LOGIN_TYPE_* values, so the last write wins.
                                    if ("QQ".equals(info.getLoginType())) {
                                        PreferencesUtils.putInt("loginType", 1);
                                    } else if ("WX".equals(info.getLoginType())) {
                                        PreferencesUtils.putInt("loginType", 2);
                                    } else {
                                        PreferencesUtils.putInt("loginType", 0);
                                    }

                                    LogUtils.log(LoginManager.TAG, "Login type:" + info.getLoginType());
                                    LoginManager.this.bindPushAlias(info.getAccountId());
                                } else if (listener != null) {
                                    listener.onLoginError("101", "unKnow error!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onResult3(final String code, final String desc) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (listener != null) {
                                listener.onLoginError(code, desc);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores phoneNumber as the username and removes the password entry under UserInfo.
     */
    public void deleteUsername(String phoneNumber) {
        PreferencesUtils.putString("username", phoneNumber);
        PreferencesUtils.removeKey("UserInfo", "password");
    }

    /**
     * Every target gets fromType 1; with a JumpInfo its map entries are added afterwards, so an
     * entry named fromType overrides it. getExtraMap must not return null.
     */
    public void navigateAfterLogin(Context context) {
        Intent intent = new Intent();
        intent.putExtra("fromType", 1);
        if (jumpInfo == null) {
            intent.setClass(context, HomeActivity.class);
        } else {
            intent.setClass(context, jumpInfo.getJumpClass());
            Map<String, String> extras = jumpInfo.getExtraMap();
            Iterator<Map.Entry<String, String>> iterator = extras.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        // The String event reaches every EventBus subscriber of String events before the activity
        // starts.
        EventBus.getDefault().post("FirstRegisterTip");
        context.startActivity(intent);
    }

    /**
     * Registers accountId as a push alias of type "1"; the result is only logged, with no retry.
     * Requires pushAgent, which login sets up.
     */
    private void bindPushAlias(String accountId) {
        pushAgent.addAlias(accountId, "1", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG, "isSuccess:" + isSuccess + "," + message);
                if (isSuccess) {
                    Log.i(TAG, "alias was set successfully.");
                }
            }
        });
    }

    /**
     * Reads the in-memory value only; after a process restart it is 0 until the next
     * setLastLoginType, even if the preference still holds an older value.
     */
    public static int getLastLoginType() {
        return lastLoginType;
    }

    /**
     * Also persists the value under loginType; for example, setLastLoginType(0) on a failing code
     * overwrites the 0/1/2 value login() wrote.
     */
    public static void setLastLoginType(int loginType) {
        lastLoginType = loginType;
        PreferencesUtils.putInt("loginType", loginType);
    }

    private static class SingletonHolder {
        private static LoginManager instance = new LoginManager();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStateDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {
    }

    /**
     * login() posts these callbacks to the main thread; onLoginError receives either the server's
     * code and desc or 101 for an empty user-info reply.
     */
    public interface LoginListener {
        void onSuccess();

        void onLoginError(String code, String desc);
    }
}
