/*
 * Declares paged loading of unpaid orders and the view callbacks that show or hide them.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.UnpaidOrderAllPageBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.Nullable;

public interface UnpaidOrderContract {

    abstract class UnpaidOrderPresenter extends AbstractPresenter<UnpaidOrderView> {
        public UnpaidOrderPresenter(UnpaidOrderView rootView) {
            super(rootView);
        }

        /**
         * Page number and size are Strings, not ints, so callers convert them first.
         */
        public abstract void loadOrders(String pageNum, String pageSize);
    }

    interface UnpaidOrderView extends BaseView {
        void showOrders(@Nullable UnpaidOrderAllPageBean bean);

        void hideOrders();
    }
}
