/*
 * Declares the presenter and view pair for a page: a presenter built around its view must supply
 * loading, retrying and refreshing of data, and the view hides loading and shows a title or a
 * message.
 */
package com.talvanex.contract;

import org.jetbrains.annotations.NotNull;

import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface PageContract {
    abstract class Presenter extends AbstractPresenter<View> {
        public Presenter(PageContract.View rootView) {
            super(rootView);
        }

        public abstract void loadData();

        public abstract void retry();

        public abstract void refreshData();
    }

    interface View extends BaseView {
        void hideLoading();

        void showMessage(int  limit, String params);

        void showTitle(@NotNull String msg);
    }
}
