/*
 * Declares the personal center: the presenter loads center info, user info, orders, coupons and
 * logistics. The view receives the personal center bean, the user bean and a single logistics
 * bean, plus a call to stop refreshing.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.FindPersonalCenterBean;
import com.zalverix.store.bean.FindUserInfoBean;
import com.zalverix.store.bean.LogisticsListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface PersonalCenterContract {

    abstract class PersonalCenterPresenter extends AbstractPresenter<PersonalCenterView> {

        public PersonalCenterPresenter(PersonalCenterView rootView) {
            super(rootView);
        }

        public abstract void loadInfo();

        public abstract void loadUser();

        public abstract void loadOrders();

        public abstract void loadCoupons();

        public abstract void loadLogistics();
    }

    interface PersonalCenterView extends BaseView {
        void showPersonalCenter(FindPersonalCenterBean bean);

        void showUserInfo(FindUserInfoBean bean);

        /**
         * Takes one LogisticsBean nested in LogisticsListBean rather than the whole list.
         */
        void showLogistics(LogisticsListBean.LogisticsBean bean);

        void hideRefresh();
    }
}
