/*
 * Loads cashable coupon data for an IntegralView, with one request per method. Each method takes
 * its endpoint from getService(IntegralApi.class), runs it on the io scheduler and delivers the
 * reply to the main thread, so every view call happens on the UI thread. ResultObserver hands over
 * the reply's data as Object, and each onSuccess casts it to its endpoint's bean type, so the
 * observer's type argument and the cast must name the same bean. Every failure goes to showToast;
 * nothing is retried here.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract2.IntegralContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the cashable coupon screens: balance, exchange summary, records, and the real-name
 * check in front of the transfer and withdrawal pages. Failures show the server's message.
 */
public class CouponPresenter extends IntegralContract.IntegralPresenter {

    public CouponPresenter(IntegralContract.IntegralView rootView) {
        super(rootView);
    }

    /**
     * Balance of the coupons.
     */
    @Override
    public void loadDetail() {
        loadInfo(getService(IntegralApi.class).getYfIntegralInfo());
    }

    /**
     * Shared path for any request that yields an IntegralInfoBean; CashablePresenter passes its
     * own request here and keeps the showIntegralInfo2 delivery.
     */
    protected void loadInfo(Observable<BaseResponse<IntegralInfoBean>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<IntegralInfoBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showIntegralInfo2((IntegralInfoBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Real-name status, for the withdrawal button.
     */
    @Override
    public void loadSummary() {
        // The audit status is fetched from the server on each call, and nothing is cached between
        // calls.
        getService(IntegralApi.class).getAuditInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<AuditBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showAuditStatus((AuditBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Hands type back through showPageCount once the user's real name is verified (status 2);
     * otherwise the status goes to showAuditStatus.
     */
    @Override
    public void loadPage(int type) {
        // This is the same audit request as loadSummary, but its result decides the next step.
        getService(IntegralApi.class).getAuditInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<AuditBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        AuditBean bean = (AuditBean) data;
                        // Example: is_certification 2 calls showPageCount with the type passed in;
                        // 0, 1 or any other value sends the bean to showAuditStatus instead.
                        if (bean.is_certification == 2) {
                            // type is captured from the method parameter, so each call answers
                            // with its own type even when several calls are in flight.
                            getView().showPageCount(type);
                        } else {
                            getView().showAuditStatus(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Exchange trades between the two dates.
     */
    @Override
    public void exchange(String from, String to) {
        // The two dates go to the server unchanged.
        getService(IntegralApi.class).getExchangeTradeMine(from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<MyCashableCouponBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showCoupon((MyCashableCouponBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * One page of 10 records.
     */
    @Override
    public void loadList(String startTime, String endTime, String searchType, int pageNum) {
        // The page size is fixed at 10; the dates and searchType go to the server unchanged.
        getService(IntegralApi.class).getIntegralLog(startTime, endTime, searchType, pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<IntegralBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The bean goes to showIntegral as is, unlike in CashablePresenter, which
                        // builds the rows itself.
                        getView().showIntegral((IntegralBean) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }
}
