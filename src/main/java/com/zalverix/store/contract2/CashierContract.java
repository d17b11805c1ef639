/*
 * Declares the checkout contract: the presenter loads cashier options for a category code, user
 * info and balance, then pays, confirms and queries an order. The view receives each result bean,
 * pay parameters as a map, and success, failure or dialog-closing signals.
 */
package com.zalverix.store.contract2;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverix.store.bean.IntegralInfoBean;
import com.zalverix.store.bean.LFCashierBean;
import com.zalverix.store.bean.LFUserInfoBean;
import com.zalverix.store.bean.YunFuqianBaoMoneyBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.ArrayList;

public interface CashierContract {

    abstract class CashierPresenter extends AbstractPresenter<CashierView> {

        public CashierPresenter(CashierView rootView) {
            super(rootView);
        }

        public abstract void loadCashier(String categoryCode);

        public abstract void pay(String wallPwdTemp, String paramsJsonString);

        /**
         * confirmPay and queryOrder share the entity, pay type and JSON parameter string;
         * queryOrder adds the pay order number.
         */
        public abstract void confirmPay(String entity, String payType, String paramsJsonString);

        public abstract void queryOrder(String entity, String payType, String paramsJsonString, String payOrderNo);

        public abstract void loadUserInfo();

        public abstract void loadBalance();
    }

    interface CashierView extends BaseView {

        void showIntegralInfo(IntegralInfoBean bean);

        void showUserInfo(LFUserInfoBean userInfoBean);

        /**
         * LinkedTreeMap is Gson's map for untyped JSON objects, so parameters arrive as parsed
         * name-value pairs rather than a bean.
         */
        void showPayParams(LinkedTreeMap<String, Object> info);

        void showBalance(YunFuqianBaoMoneyBean moneyBean);

        void showCashiers(ArrayList<LFCashierBean> cashiers);

        void showPaySuccess();

        void showPayFailure();

        void hidePayDialog();
    }
}
