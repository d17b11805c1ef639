/*
 * Adapts the HTTP library's callback to ResultCallback: the body is read as a string, unwrapped
 * from its encrypted envelope and passed on as plaintext, and network errors are mapped to other
 * exceptions. Nothing is reported when the callback is null or the call was canceled.
 */
package app.pay.request;

import org.json.JSONObject;

import crypto.AesUtil;
import crypto.RsaUtil;
import json.JsonUtil;

import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import com.zhy.http.okhttp.callback.Callback;

/**
 * 响应回调
 */
class ResponseCallback extends Callback<String> {

    protected ResultCallback callback;

    public ResponseCallback(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(String data) {
        if (callback != null){
            if( data != null){
                //解密数据
                try {
                    // The reply holds encryptkey, an AES key RSA-encrypted for
                    // PayConfig.privateKey, and data, encrypted with that AES key; the key is
                    // decrypted first, then the data.
                    Map<String, String> map = JsonUtil.toMap(new JSONObject(data));
                    String key = map.get("encryptkey");
                    String tempMsg = map.get("data");

                    String result = AesUtil.decrypt(tempMsg, RsaUtil.decrypt(key, PayConfig.privateKey));

                    callback.onSuccess(result);
                }catch (Exception e){
                    // Any parse or decryption failure is reported as a generic exception, and the
                    // cause is discarded.
                    callback.onError(new Exception(""));
                }
            }else{
                callback.onError(new Exception(""));
            }

        }
    }

    @Override
    public void onError(Call httpResult, Exception err) {
        if(!httpResult.isCanceled()){
            if (callback != null){

                //将异常与固定串匹配
                if(err.getClass().equals(ConnectException.class)){
                    // Matching uses the exact class, so subclasses of ConnectException and
                    // SocketTimeoutException pass through unchanged, while a plain connection
                    // failure becomes a generic exception.
                    err = new Exception("");//网络不可达
                }
                if(err.getClass().equals(SocketTimeoutException.class)){
                    err = new Exception("网络连接超时");//联接超时
                }
                callback.onError(err);
            }
        }
    }

}
