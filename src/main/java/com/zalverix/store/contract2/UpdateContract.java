/*
 * Declares update checking by code and version loading; the view shows an UpdateBean, a list of
 * activities, or a no-update state.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.HomeDataBean;
import com.zalverix.store.bean.UpdateBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.List;

public interface UpdateContract {

    abstract class UpdatePresenter extends AbstractPresenter<UpdateView> {
        public UpdatePresenter(UpdateView rootView) {
            super(rootView);
        }

        public abstract void checkUpdate(String code);

        public abstract void loadVersion();
    }

    interface UpdateView extends BaseView {
        void showUpdate(UpdateBean updateBean);

        /**
         * Uses HomeDataBean, not the HomeDataBeanX taken by the home contracts.
         */
        void showActivities(List<HomeDataBean.Activities> activities);

        void showNoUpdate();
    }
}
