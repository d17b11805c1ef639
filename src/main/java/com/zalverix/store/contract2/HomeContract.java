/*
 * Declares the home screen contract: the presenter loads banners by token, the home feed,
 * sections, notices and extras. The view receives a nullable HomeDataBeanX, status codes, messages
 * and a hide-loading call.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeContract {

    abstract class HomePresenter extends AbstractPresenter<HomeView> {

        public HomePresenter(HomeView rootView) {
            super(rootView);
        }

        public abstract void loadBanner(String token);

        /**
         * Seven positional parameters mix Strings and ints, so callers must keep the order exact;
         * swapping indexFour and indexTwo, or pageNum and timeStamp, still compiles.
         */
        public abstract void loadHome(String pagerId,
                                      int indexFour,
                                      int indexTwo,
                                      String token,
                                      int pageNum,
                                      String pagerSection,
                                      int timeStamp);

        public abstract void loadSections();

        public abstract void loadNotice();

        public abstract void loadExtra();
    }

    interface HomeView extends BaseView {

        void showHome(@Nullable HomeDataBeanX bean);

        void showStatus(int pageType, String pageKey);

        void showMessage(@NotNull String msg);

        void hideHomeLoading();
    }
}
