/*
 * Declares a purchase page contract whose presenter loads banners and classes for an int code and
 * goods for a timestamp. Its view receives banner and class lists, a title string and a pair of
 * strings.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.FoldPurchaseBannerBean;
import com.zalverix.store.bean.FoldPurchaseClassBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.List;

public interface FoldPurchaseContract {

    abstract class FoldPurchasePresenter extends AbstractPresenter<FoldPurchaseView> {
        public FoldPurchasePresenter(FoldPurchaseView rootView) {
            super(rootView);
        }

        public abstract void loadBanners(int code);

        public abstract void loadClasses(int code);

        public abstract void loadGoods(int timeStamp);
    }

    interface FoldPurchaseView extends BaseView {

        /**
         * Both arguments are plain Strings, so the compiler cannot catch them swapped.
         */
        void showPair(String pagerSection, String bigbrowPageConfigKey);

        void showBanners(List<FoldPurchaseBannerBean> banners);

        void showClasses(List<FoldPurchaseClassBean> classes);

        void showTitle(String pitch);
    }
}
