/*
 * Declares a token request by a type string, with the result going to the view's showToken.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.TokenResultBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.Nullable;

public interface TokenContract {

    abstract class TokenPresenter extends AbstractPresenter<TokenView> {
        public TokenPresenter(TokenView rootView) {
            super(rootView);
        }

        public abstract void loadToken(String type);
    }

    interface TokenView extends BaseView {
        void showToken(@Nullable TokenResultBean bean);
    }
}
