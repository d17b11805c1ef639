/*
 * Declares loading of consumed coupons filtered by tag, type and yfId one page at a time, plus a
 * count request. The view receives a ConsumedCouponBean and a YFChainListBean.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.ConsumedCouponBean;
import com.zalverix.store.bean.YFChainListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface ConsumedCouponContract {

    abstract class ConsumedCouponPresenter extends AbstractPresenter<ConsumedCouponView> {
        public ConsumedCouponPresenter(ConsumedCouponView rootView) {
            super(rootView);
        }

        public abstract void loadCoupons(String tag, String type, String yfId, int pageNum);

        public abstract void loadCount();
    }

    interface ConsumedCouponView extends BaseView {
        void showCoupon(ConsumedCouponBean bean);

        void showChains(YFChainListBean bean);
    }
}
