/*
 * Declares an empty view and a presenter with no requests of its own; only construction of the
 * presenter with a PlaceholderView is defined.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface PlaceholderContract {

    interface PlaceholderView extends BaseView {

    }

    abstract class PlaceholderPresenter extends AbstractPresenter<PlaceholderView> {

        public PlaceholderPresenter(PlaceholderView view) {
            super(view);
        }
    }
}
