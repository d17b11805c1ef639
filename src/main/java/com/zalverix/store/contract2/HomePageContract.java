/*
 * Declares the same presenter requests as HomeContract but bound to HomePageView, whose callbacks
 * are showHome2 and hideLoading3 instead of showHome and hideHomeLoading.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomePageContract {

    abstract class HomePagePresenter extends AbstractPresenter<HomePageView> {

        public HomePagePresenter(HomePageView rootView) {
            super(rootView);
        }

        public abstract void loadBanner(String token);

        /**
         * Matches HomeContract.loadHome; the compiler will not catch transposed ints such as
         * indexFour and indexTwo.
         */
        public abstract void loadHome(String pagerId, int indexFour, int indexTwo, String token, int pageNum, String pagerSection, int timeStamp);

        public abstract void loadSections();

        public abstract void loadNotice();

        public abstract void loadExtra();
    }

    interface HomePageView extends BaseView {

        void showStatus(int pageType, String pageKey);

        /**
         * bean may be null, so the view must check it before use.
         */
        void showHome2(@Nullable HomeDataBeanX bean);

        void showMessage(@NotNull String msg);

        void hideLoading3();
    }

}
