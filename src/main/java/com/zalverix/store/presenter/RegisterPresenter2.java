/*
 * Presenter behind a registration flow that calls UserApi through RxJava, subscribing on the io
 * scheduler and delivering results on the main thread. It looks up promoter or own info for a
 * phone number, registers a user with union, open and platform identifiers plus a recommender, and
 * requests a login auth code. Each call is independent. Every failure shows the server message and
 * hides loading, and some methods add further view callbacks.
 */
package com.zalverix.store.presenter;

import android.util.Log;

import com.zalverix.store.api.UserApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.contract2.RecommenderContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter2 extends RecommenderContract.RecommenderPresenter {

    public RegisterPresenter2(RecommenderContract.RecommenderView rootView) {
        super(rootView);
    }

    @Override
    public void setRecommender(String phone, final boolean requestHavePromoter) {
        getService(UserApi.class)
                .getPromoteInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<RecommenderBean>>() {

                    @Override
                    public void onSuccess(Object data) {
                        RecommenderBean bean=(RecommenderBean) data;
                        // A single response carries both promoteInfo and ownInfo, and
                        // requestHavePromoter only picks which one the view receives. The success
                        // path calls neither hideLoading nor hideDialog.
                        if (requestHavePromoter) {
                            getView().showPromoteInfo(bean.promoteInfo);
                        } else {
                            getView().showOwnInfo(bean.ownInfo);
                        }

                    }

                    // On failure the view gets the server message, then hideLoading and, when the
                    // recommender was looked up, hideDialog, in that order.
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().hideLoading();
                        // hideDialog runs only when requestHavePromoter is false, which is the
                        // same case in which success would show ownInfo.
                        if (!requestHavePromoter) getView().hideDialog();
                    }
                });
    }

    @Override
    public void bindRecommender(String phone, String code, String password, String unionId, String openId, String platformName, String recommenderId) {
        // registerByUnionId takes its arguments in a different order from this method: password
        // comes before code, and recommenderId before the identifiers. Reordering either list
        // changes what the server receives.
        getService(UserApi.class)
                .registerByUnionId(phone,password,code,recommenderId,unionId,openId,platformName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<LoginResultBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("","");
                        LoginResultBean bean=(LoginResultBean) data;
                        getView().showLoginResult(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().hideLoading();
                        // showStatus receives the raw failure code and message after the toast and
                        // hideLoading have run.
                        getView().showStatus(code, msg);
                    }
                });
    }

    @Override
    public void loadRecommender(String phone) {
        // loadRecommender only sends a login auth code to the phone. The response payload is typed
        // as Object and ignored, and success shows the rules and then hides loading.
        getService(UserApi.class)
                .sendLoginAuthCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("","");
                        getView().showRules();
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().hideLoading();
                    }
                });

    }
}
