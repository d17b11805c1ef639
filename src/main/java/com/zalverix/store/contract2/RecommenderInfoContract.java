/*
 * Declares a lighter recommender screen that loads info by id and a flag. It shows the same
 * OwnInfo and PromoteInfo beans as RecommenderContract, plus hideLoading5.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface RecommenderInfoContract {

    abstract class RecommenderInfoPresenter extends AbstractPresenter<RecommenderInfoView> {

        public RecommenderInfoPresenter(RecommenderInfoView rootView) {
            super(rootView);
        }

        /**
         * The flag is passed unchanged with the id, just as in RecommenderContract.setRecommender.
         */
        public abstract void loadInfo(String id, boolean flag);
    }

    interface RecommenderInfoView extends BaseView {
        void showOwnInfo(RecommenderBean.OwnInfo info);

        void showPromoteInfo(RecommenderBean.PromoteInfo info);

        void hideLoading5();
    }
}
