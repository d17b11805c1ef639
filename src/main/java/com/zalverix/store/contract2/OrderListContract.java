/*
 * Declares order list actions: the presenter cancels an unpaid order with a reason and pays one
 * with a category code, codY, order and password. The view shows orders, cancel and pay dialogs,
 * an empty state and a hide-loading call.
 */
package com.zalverix.store.contract2;

import android.content.DialogInterface;

import com.zalverix.store.bean.FindUserOrderAllPageBean;
import com.zalverix.store.bean.UnpaidOrderDetailsBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface OrderListContract {

    abstract class OrderListPresenter extends AbstractPresenter<OrderListView> {
        public OrderListPresenter(OrderListView rootView) {
            super(rootView);
        }

        /**
         * The DialogInterface goes with the request, and the view's dialog callbacks take one too,
         * so the same dialog can be handed back to the view.
         */
        public abstract void cancelOrder(UnpaidOrderDetailsBean bean, String reason, DialogInterface dialog);

        public abstract void payOrder(String categoryCode, String codY, String order, String password);
    }

    interface OrderListView extends BaseView {
        void showOrders(FindUserOrderAllPageBean data);

        void showCancelDialog(UnpaidOrderDetailsBean orderStatus, DialogInterface dialog);

        void showPayDialog(UnpaidOrderDetailsBean detailsBean, DialogInterface dialog);

        void hideLoading6();

        void showEmpty();
    }
}
