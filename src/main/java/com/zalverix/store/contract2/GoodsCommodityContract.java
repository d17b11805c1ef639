/*
 * Declares a commodity browsing contract with tabs and sub-lists: the presenter loads a sub-list
 * for a new position and details, and the view shows tabs and sub-lists with the chosen bean and
 * exposes its Activity.
 */
package com.zalverix.store.contract2;

import android.app.Activity;

import com.zalverix.store.bean.GoodsCommodityBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

public interface GoodsCommodityContract {

    /**
     * Uses AbstractPresenter with no type argument and a BaseView constructor, so no
     * GoodsCommodityView is required.
     */
    abstract class GoodsCommodityPresenter extends AbstractPresenter {

        public GoodsCommodityPresenter(BaseView rootView) {
            super(rootView);
        }

        public abstract void loadSubList(int newPosition);

        public abstract void loadDetail();

        /**
         * selectPosition and loadCommodity have empty bodies; subclasses that do not override them
         * do nothing on these calls.
         */
        public void selectPosition(int position) {
        }

        public void loadCommodity() {
        }
    }

    interface GoodsCommodityView extends BaseView {
        void showSubList(List<? extends GoodsCommodityBean.getSubList> subList, GoodsCommodityBean choice);

        void showTabs(ArrayList<String> allClass);

        Activity getActivity();

        void refreshTabs();
    }

}
