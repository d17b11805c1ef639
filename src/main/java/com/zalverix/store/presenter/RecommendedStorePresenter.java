/*
 * Loads recently updated stores from FollowingStoreApi and passes the list to the view. The
 * request runs on an IO thread and its callbacks run on the main thread. A failure shows only a
 * toast, so the view keeps whatever it showed before.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.api.FollowingStoreApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.contract2.RecommendedStoreContract;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendedStorePresenter extends RecommendedStoreContract.RecommendedStorePresenter {
    public RecommendedStorePresenter(RecommendedStoreContract.RecommendedStoreView rootView) {
        super(rootView);
    }

    @Override
    public void loadStores() {
        getService(FollowingStoreApi.class).getRecentlyUpdatedStores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<ArrayList<RecommendedStoreBean>>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast of the response data to the list type. No null or empty
                        // check is made, so the view receives the list exactly as delivered.
                        ArrayList<RecommendedStoreBean> beans = (ArrayList<RecommendedStoreBean>) data;
                        getView().showStores(beans);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

}
