/*
 * Declares shop listing for an activity: the presenter loads all shops, one page, or a keyword
 * search for an activity id, and the view receives shop lists, a flag string and a pair of
 * strings.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.ActivityShopBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.List;

public interface ActivityShopContract {

    abstract class ActivityShopPresenter extends AbstractPresenter<ActivityShopView> {
        public ActivityShopPresenter(ActivityShopView rootView) {
            super(rootView);
        }

        public abstract void loadShops(int actId);

        /**
         * showShops carries the same loadMore flag, so a view can tell an appended page from a
         * fresh list.
         */
        public abstract void loadShopPage(int actId, boolean loadMore, boolean userTag);

        public abstract void loadShopSearch(String keyword, int actId, boolean userTag);
    }

    interface ActivityShopView extends BaseView {

        void showPair(String userCodePhone, String pagerSection);

        void showFlag(String listFlag, boolean userTag);

        void showShops(List<ActivityShopBean.ListBean> shops, boolean loadMore);
    }
}
