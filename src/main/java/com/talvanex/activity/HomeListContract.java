/*
 * Declares the presenter and view pair for home data: a presenter built around its view loads the
 * data, and the view then receives either an error or the home data, which may be null.
 */
package com.talvanex.activity;

import com.zalverix.store.bean.HomeDataBeanX;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.Nullable;

public interface HomeListContract {
    abstract class Presenter extends AbstractPresenter<View> {
        public abstract void loadHomeData();

        public Presenter(View rootView) {
            super(rootView);
        }
    }

    interface View extends BaseView {
        void showError(int limit, String params);


        void showHomeData(@Nullable HomeDataBeanX gson);
    }
}
