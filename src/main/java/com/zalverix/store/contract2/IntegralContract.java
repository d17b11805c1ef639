/*
 * Declares the points screen contract: the presenter loads a page by type, exchanges between two
 * strings, pages a dated list, and loads a summary and details. The view receives audit status,
 * points, coupon, page count and info beans.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.MyCashableCouponBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface IntegralContract {

    abstract class IntegralPresenter extends AbstractPresenter<IntegralView> {
        public IntegralPresenter(IntegralView rootView) {
            super(rootView);
        }

        public abstract void loadPage(int type);

        public abstract void exchange(String from, String to);

        /**
         * Dates come in queryDate, endDate, startDate order, so a caller passing start before end
         * swaps the range without any compiler error.
         */
        public abstract void loadList(String queryDate, String endDate, String startDate, int page);

        public abstract void loadSummary();

        public abstract void loadDetail();
    }

    interface IntegralView extends BaseView {
        void showAuditStatus(AuditBean bean);

        void showIntegral(IntegralBean bean);

        void showCoupon(MyCashableCouponBean bean);

        void showPageCount(int count);

        void showIntegralInfo2(IntegralInfoBean infoBean);
    }
}
