/*
 * Declares the recommender binding flow: the presenter loads a recommender by id, binds one, and
 * sets one by id with a flag. The view shows own and promote info, login results, status, rules
 * and a dialog hide.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.bean.RecommenderBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface RecommenderContract {

    abstract class RecommenderPresenter extends AbstractPresenter<RecommenderView> {
        public RecommenderPresenter(RecommenderView rootView) {
            super(rootView);
        }

        public abstract void loadRecommender(String id);

        /**
         * All seven parameters are Strings in a fixed order, so swapped arguments such as userId
         * and userCode still compile.
         */
        public abstract void bindRecommender(
                String wallPassword,
                String userCode,
                String userId,
                String userSource,
                String userType,
                String userWxCode, String verifyCode);

        public abstract void setRecommender(String id, boolean flag);
    }

    interface RecommenderView extends BaseView {
        void showOwnInfo(RecommenderBean.OwnInfo info);

        void showPromoteInfo(RecommenderBean.PromoteInfo info);

        void showLoginResult(LoginResultBean bean);

        void showStatus(int pageType, String pageKey);

        void hideDialog();

        void showRules();
    }
}
