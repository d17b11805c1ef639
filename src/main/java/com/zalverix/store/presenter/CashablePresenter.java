package com.zalverix.store.presenter;

import com.zalverix.store.api.IntegralApi;
import com.zalverix.store.contract2.IntegralContract;

/**
 * CouponPresenter for the exchange coupons, whose balance comes from their own endpoint.
 */
public class CashablePresenter extends CouponPresenter {

    public CashablePresenter(IntegralContract.IntegralView rootView) {
        super(rootView);
    }

    @Override
    public void loadDetail() {
        loadInfo(getService(IntegralApi.class).getReplaceMoneyView());
    }
}
