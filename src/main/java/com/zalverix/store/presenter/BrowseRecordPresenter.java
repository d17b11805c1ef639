/*
 * Fetches one page of browse records through a Retrofit service and passes the result to the view.
 * The request is subscribed on the IO scheduler and observed on the Android main thread, so both
 * onSuccess and onFailure touch the view on the UI thread.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.api.BrowseRecordApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.BrowseRecordBean;
import com.zalverix.store.contract2.BrowseRecordContract;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BrowseRecordPresenter extends BrowseRecordContract.BrowseRecordPresenter {
    public BrowseRecordPresenter(BrowseRecordContract.BrowseRecordView rootView) {
        super(rootView);
    }

    @Override
    public void loadRecords(int pageNum, int pageSize) {
        // A fresh service object and request are built on every call, with the page number and
        // size passed through unchanged.
        BrowseRecordApi api = getService(BrowseRecordApi.class);
        api.getBrowseRecords(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<BrowseRecordBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload arrives typed as Object, so it is cast to BrowseRecordBean,
                        // and a payload of another type would throw ClassCastException here.
                        BrowseRecordBean bean = (BrowseRecordBean) data;
                        getView().showRecord(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the message is shown first, then the loading is hidden and the
                        // empty view shown.
                        getView().showToast(msg);
                        getView().hideLoading();
                        getView().showEmpty();
                    }
                });
    }
}
