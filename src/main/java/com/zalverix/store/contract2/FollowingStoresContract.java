/*
 * Declares the followed-stores contract: the presenter loads followed stores by name, unfollows by
 * id, and loads recommended stores and further pages. The view receives results keyed by name or
 * by user id, recommended lists, and a call to end refreshing.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.FollowingStoresBean;
import com.zalverix.store.bean.attention.RecommendedStoreBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.ArrayList;

public interface FollowingStoresContract {

    abstract class FollowingStoresPresenter extends AbstractPresenter<FollowingStoresView> {
        public FollowingStoresPresenter(FollowingStoresView rootView) {
            super(rootView);
        }

        public abstract void loadFollowing(String name);

        public abstract void unfollow(String id);

        public abstract void loadRecommended();

        /**
         * loadMore takes no page argument, so any paging position must be held by the
         * implementation.
         */
        public abstract void loadMore();
    }

    interface FollowingStoresView extends BaseView {
        void showFollowingByName(FollowingStoresBean bean, String name);

        void showFollowingByUser(String id, FollowingStoresBean bean);

        void showRecommended(ArrayList<RecommendedStoreBean> list);

        void hideRefresh();
    }
}
