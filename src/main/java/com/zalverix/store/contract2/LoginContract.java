/*
 * Declares code-based login: the presenter requests a code for a mobile number, then logs in with
 * that code, four userWx fields and wallPwdTemp.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.LoginResultBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface LoginContract {

    abstract class LoginPresenter extends AbstractPresenter<LoginView> {
        public LoginPresenter(LoginView rootView) {
            super(rootView);
        }

        public abstract void requestCode(String mobile);

        /**
         * All six arguments are Strings, so the compiler does not check their order.
         */
        public abstract void login(String mobileCode, String userWxAddress, String userWxHeadimg, String userWxNickname, String userWxUnionId, String wallPwdTemp);
    }

    interface LoginView extends BaseView {
        void showLoginResult(LoginResultBean loginResultBean);

        void finishLogin();
    }
}
