/*
 * Declares registration from a LoginBean plus code and agreement loading, with a view that adds
 * nothing to BaseView. Results can therefore surface only through toasts, errors and loading
 * calls.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface RegisterContract {

    abstract class RegisterPresenter extends AbstractPresenter<RegisterView> {
        public RegisterPresenter(RegisterView rootView) {
            super(rootView);
        }

        public abstract void register(LoginBean bean);

        public abstract void loadCode();
        public abstract void loadAgreement();
    }

    interface RegisterView extends BaseView {

    }
}
