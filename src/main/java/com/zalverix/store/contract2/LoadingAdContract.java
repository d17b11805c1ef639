/*
 * Declares loading of a launch ad: the presenter fetches it, and the view shows the LoadingAdBean
 * or dismisses the ad. The presenter holds its LoadingAdView through the AbstractPresenter
 * constructor.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.LoadingAdBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface LoadingAdContract {

    abstract class LoadingAdPresenter extends AbstractPresenter<LoadingAdView> {
        public LoadingAdPresenter(LoadingAdView rootView) {
            super(rootView);
        }

        public abstract void loadAd();
    }

    interface LoadingAdView extends BaseView {
        void showLoadingAd(LoadingAdBean loadingAdBean);

        void dismissAd();
    }
}
