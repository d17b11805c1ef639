/*
 * Declares the account screen contract: a presenter bound to an AccountView through the
 * AbstractPresenter constructor offers login, registration, code requests, code checking and
 * account binding. The view exposes callbacks for maps, LoginInfo2 models, raw objects, login
 * results, messages, and retry, success and dialog-hiding states.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.LoginBean;
import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.model.LoginInfo2;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.Map;

public interface AccountContract {

    abstract class AccountPresenter extends AbstractPresenter<AccountView> {
        public AccountPresenter(AccountView rootView) {
            super(rootView);
        }

        public abstract void login(LoginBean bean);

        /**
         * The binding fields travel as name-value pairs in the map, with mobileCode passed beside
         * it rather than inside it.
         */
        public abstract void bindAccount(Map<String, Object> map, String mobileCode);

        public abstract void loadCode(String mobile);

        public abstract void register(LoginBean bean);

        public abstract void checkCode(String mobileCode);
    }

    interface AccountView extends BaseView {

        void showMap(String msg, Map<String, ? extends Object> map, String type);

        void showModel(LoginInfo2 model);

        void showObject(Object object);

        LoginInfo2 getModel();

        void showLoginResult(LoginResultBean bean);

        void showMessage(String msg);

        void hideDialog();

        void showRetry();

        void showSuccess();
    }
}
