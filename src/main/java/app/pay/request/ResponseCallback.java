package app.pay.request;

import a0.d.i_2;

import crypto.AesUtil;
import crypto.RsaUtil;
import json.JsonUtil;

import w.f0;
import w.j_2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * 响应回调
 */
class ResponseCallback extends h.a_2 {

    protected ResultCallback callback;

    public ResponseCallback(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public String a(f0 response) throws IOException {
        return response.v().v();
    }

    @Override
    public void a(String data) {
        if (callback != null){
            if( data != null){
                //解密数据
                try {
                    Map<String, String> map = JsonUtil.toMap(new i_2(data));
                    String key = map.get("encryptkey");
                    String tempMsg = map.get("data");

                    String result = AesUtil.decrypt(tempMsg, RsaUtil.decrypt(key, PayConfig.privateKey));

                    callback.onSuccess(result);
                }catch (Exception e){
                    callback.onError(new Exception(""));
                }
            }else{
                callback.onError(new Exception(""));
            }

        }
    }

    @Override
    public void a(j_2 httpResult, Exception err) {
        if(!httpResult.a()){
            if (callback != null){

                //将异常与固定串匹配
                if(err.getClass().equals(ConnectException.class)){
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
