/*
 * Declares wallet actions: the presenter loads audit status, account info and points, and
 * withdraws with a pay password, receipt account, entered amount and type. The view receives
 * audit, account, money list and points beans.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.ReceiptAccountInfoBean;
import com.zalverix.store.bean.YFMoneyListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface WalletContract {

    abstract class WalletPresenter extends AbstractPresenter<WalletView> {
        public WalletPresenter(WalletView rootView) {
            super(rootView);
        }

        public abstract void loadAuditStatus(int type);

        /**
         * inputMoney is a String, so parsing and range checks of the amount are left to the
         * implementation.
         */
        public abstract void withdraw(String payPassWord, String receiptAccount, String inputMoney, int type);

        public abstract void loadAccountInfo();

        public abstract void loadIntegral();
    }

    interface WalletView extends BaseView {
        void showAuditStatus(AuditBean bean);

        /**
         * Carries an int type beside the bean, as loadAuditStatus and withdraw do.
         */
        void showAccountInfo(ReceiptAccountInfoBean infoBean, int type);

        void showMoneyList(YFMoneyListBean bean);

        void showIntegralInfo(IntegralInfoBean bean);
    }
}
