/*
 * Declares a single request for recommended stores, whose results reach the view as an ArrayList
 * of RecommendedStoreBean. The presenter is bound to a RecommendedStoreView at construction, and
 * FollowingStoresContract uses the same list type for its recommendations.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.ArrayList;

public interface RecommendedStoreContract {

    abstract class RecommendedStorePresenter extends AbstractPresenter<RecommendedStoreView> {
        public RecommendedStorePresenter(RecommendedStoreView rootView) {
            super(rootView);
        }

        public abstract void loadStores();
    }

    interface RecommendedStoreView extends BaseView {
        void showStores(ArrayList<RecommendedStoreBean> recommendedStoreBeans);
    }
}
