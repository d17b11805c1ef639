/*
 * Reuses CouponPresenter for the exchange coupon screen and swaps in two data sources. loadDetail
 * sends getReplaceMoneyView through the shared loadInfo path, so the view still receives
 * showIntegralInfo2. loadList fetches chain log pages and rewrites each entry into the
 * IntegralBean row shape before calling showIntegral, so the same list view serves both
 * presenters.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.base.net.ResultObserver;
import com.zalverix.store.bean.BaseResponse;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.contract2.IntegralContract;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * CouponPresenter for the exchange coupons, whose balance and records come from their own endpoints.
 */
public class CashablePresenter extends CouponPresenter {

    public CashablePresenter(IntegralContract.IntegralView rootView) {
        super(rootView);
    }

    @Override
    public void loadDetail() {
        loadInfo(getService(IntegralApi.class).getReplaceMoneyView());
    }

    /**
     * One page of 10 exchange records, handed on as the record rows the list binds (a minus sign for
     * what went out).
     */
    @Override
    public void loadList(String startTime, String endTime, String searchType, int pageNum) {
        // The page size is fixed at 10; pageNum and the filters are passed through unchanged.
        getService(IntegralApi.class).getChainIntegralLog(startTime, endTime, searchType, pageNum, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse<YFChainListBean>>() {
                    @Override
                    public void onSuccess(Object data) {
                        YFChainListBean chains = (YFChainListBean) data;
                        IntegralBean bean = new IntegralBean();
                        bean.hasNextPage = chains.hasNextPage;
                        bean.list = new ArrayList<>();
                        for (YFChainListBean.ListBean chain : chains.list) {
                            IntegralBean.getIntegralData row = new IntegralBean.getIntegralData();
                            row.title = chain.description;
                            row.createTime = chain.changeTime;
                            // The sign comes from incomeType alone: any minus in changeVal is
                            // stripped first, then one is added unless incomeType is 1. Example:
                            // incomeType 2 with changeVal "-15" gives "-15", and incomeType 1 with
                            // "15" gives "15", never "--15".
                            row.integral = (chain.incomeType == 1 ? "" : "-") + chain.changeVal.replace("-", "");
                            // The row's integralMoney column shows afterNum.
                            row.integralMoney = chain.afterNum;
                            bean.list.add(row);
                        }
                        getView().showIntegral(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showToast(msg);
                    }
                });
    }
}
