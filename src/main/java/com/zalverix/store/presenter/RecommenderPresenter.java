/*
 * Fetches promotion information for a phone number through UserApi and shows one of its two parts,
 * chosen by the caller's flag.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.api.UserApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.contract2.RecommenderInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommenderPresenter extends RecommenderInfoContract.RecommenderInfoPresenter {

    public RecommenderPresenter(RecommenderInfoContract.RecommenderInfoView rootView) {
        super(rootView);
    }

    @Override
    public void loadInfo(String phone, final boolean requestHavePromoter) {
        UserApi userApi = getService(UserApi.class);
        // Runs on the io scheduler, and the observer's callbacks run on the Android main thread.
        userApi.getPromoteInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<RecommenderBean>>() {
                    @Override
                    public void onSuccess(Object requestData) {
                        RecommenderBean bean = (RecommenderBean) requestData;
                        // requestHavePromoter picks the part: true shows bean.promoteInfo and
                        // false shows bean.ownInfo. The other part is ignored.
                        if (requestHavePromoter) {
                            getView().showPromoteInfo(bean.promoteInfo);
                        } else {
                            getView().showOwnInfo(bean.ownInfo);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure shows no message. It only hides both loading indicators,
                        // hideLoading and hideLoading5.
                        getView().hideLoading();
                        getView().hideLoading5();
                    }
                });
    }
}
