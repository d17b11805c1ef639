/*
 * Fetches the details of one unpaid order by id through OrderApi and shows them. The request runs
 * on an IO thread and its callbacks run on the main thread. On success the bean goes to the view
 * as is. On failure the message is logged under the tag "loadFirstInfo" and shown as a toast.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.api.OrderApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.contract2.UnpaidOrderDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsPresenter extends UnpaidOrderDetailsContract.UnpaidOrderDetailsPresenter {
    public OrderDetailsPresenter(UnpaidOrderDetailsContract.UnpaidOrderDetailsView rootView) {
        super(rootView);
    }

    @Override
    public void loadDetails(String orderId) {
        getService(OrderApi.class).getUnpaidOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<UnpaidOrderDetailsBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // data is cast to UnpaidOrderDetailsBean with no null check and passed on
                        // unchanged, so the view must handle whatever arrives.
                        UnpaidOrderDetailsBean bean = (UnpaidOrderDetailsBean) data;
                        getView().showDetails(bean);


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("loadFirstInfo", msg);
                        getView().showToast(msg);
                    }
                });
    }
}
