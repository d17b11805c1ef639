/*
 * Requests the audit information through the IntegralApi Retrofit service and hands the result to
 * the view, or shows the failure message as a toast.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.contract2.AuditContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuditPresenter extends AuditContract.AuditPresenter {

    public AuditPresenter(AuditContract.AuditView rootView) {
        super(rootView);
    }

    @Override
    public void loadAudit() {
        // The call runs on the RxJava io scheduler and results arrive on the Android main thread,
        // so the view methods in the observer run on the UI thread.
        getService(IntegralApi.class)
                .getAuditInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<AuditBean>>() {
                    @Override
                    public void onSuccess(Object requestData) {
                        Log.e("requestAuditData", requestData.toString());
                        // ResultObserver delivers the payload as Object, so it is cast to the
                        // AuditBean named in the observer's type argument.
                        AuditBean bean = (AuditBean) requestData;
                        getView().showAudit(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("requestAuditData", msg);

                        getView().showToast(msg);
                    }
                });
    }
}
