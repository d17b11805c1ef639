/*
 * Declares loading one unpaid order's details by an order key string, with the view receiving an
 * UnpaidOrderDetailsBean. OrderListContract passes the same bean type to its cancel and pay
 * dialogs.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface UnpaidOrderDetailsContract {

    abstract class UnpaidOrderDetailsPresenter extends AbstractPresenter<UnpaidOrderDetailsView> {

        public UnpaidOrderDetailsPresenter(UnpaidOrderDetailsView rootView) {
            super(rootView);
        }

        public abstract void loadDetails(String orderKey);
    }

    interface UnpaidOrderDetailsView extends BaseView {
        void showDetails(UnpaidOrderDetailsBean bean);
    }
}
