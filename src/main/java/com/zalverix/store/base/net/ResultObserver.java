package com.zalverix.store.base.net;

import com.zalverix.store.bean.BaseResponse;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for calls answering in the {code, desc, data} envelope: code 200 hands data to
 * onSuccess; any other code, with the server's desc, or a network error goes to onFailure.
 * T names the reply type at the call site; any envelope is accepted.
 */
public abstract class ResultObserver<T> implements Observer<BaseResponse<?>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<?> response) {
        if (response.code == 200) {
            onSuccess(response.data);
        } else {
            onFailure(response.code, response.desc);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Same texts as HttpUtil gives for a failed call.
        onFailure(-1, e instanceof SocketTimeoutException ? "连接超时" : "网络异常");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(Object data);

    public abstract void onFailure(int code, String msg);
}
