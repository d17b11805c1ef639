/*
 * Declares a presenter that submits a state and code and handles another activity's returned
 * result, paired with a view interface that adds nothing to BaseView.
 */
package com.zalverix.store.contract2;

import android.content.Intent;

import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface ActivityResultContract {

    /**
     * Extends AbstractPresenter with no type argument, so its constructor takes any BaseView
     * rather than an ActivityResultView.
     */
    abstract class ActivityResultPresenter extends AbstractPresenter {
        public ActivityResultPresenter(BaseView rootView) {
            super(rootView);
        }

        public abstract void submit(String state, String code);

        public abstract void handleResult(int resultCode, String methodResponse,
                                          int errorCode, Intent data, int pitch);

    }

    interface ActivityResultView extends BaseView {

    }
}
