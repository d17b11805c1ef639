/*
 * Loads the registration share code from ShareCodeApi and shows it, wrapping the request in the
 * view's loading indicator.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.api.ShareCodeApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.ShareCodeBean;
import com.zalverix.store.contract2.ShareCodeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareCodePresenter extends ShareCodeContract.ShareCodePresenter {

    public ShareCodePresenter(ShareCodeContract.ShareCodeView rootView) {
        super(rootView);
    }

    @Override
    public void loadShareCode() {
        // The indicator is shown before subscribing and hidden in both onSuccess and onFailure.
        getView().showLoading();
        // The request runs on the io scheduler, and both callbacks run on the Android main thread,
        // where the view is updated.
        getService(ShareCodeApi.class)
                .getRegisterUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ShareCodeBean>>() {
                    @Override
                    public void onSuccess(Object requestData) {
                        Log.e("requestAuditData", requestData.toString());
                        // The ResultObserver payload is cast to ShareCodeBean, and showShareCode
                        // runs before hideLoading.
                        ShareCodeBean bean = (ShareCodeBean) requestData;
                        getView().showShareCode(bean);
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("requestAuditData", msg);
                        getView().showToast(msg);
                        getView().hideLoading();
                    }
                });
    }
}
