/*
 * Callback contract for tasks identified by their RxJava Disposable. Int constants 0 to 5 name the
 * task states, and three methods report success, progress and failure.
 */
package com.zalverix.store.base.listener;
import io.reactivex.disposables.Disposable;

public interface TaskCallback {
    int STATE_IDLE = 0;//空闲

    int STATE_LOADING = 1;//开始

    int STATE_SUCCESS = 2;//完成

    int STATE_FAILED = 3;//失败

    int STATE_CANCELED = 4;//取消

    int STATE_PAUSED = 5;//暂停

    void onSuccess2(Disposable task);

    void onProgress(Disposable task, int progress);

    void onFailure(Disposable task);
}
