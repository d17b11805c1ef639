/*
 * Declares cart loading: the view receives the cart as a list of ShoppingCarListDetailBean and has
 * a call to hide its empty state. The presenter is bound to its ShoppingCartView at construction.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.ShoppingCarListDetailBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.List;

public interface ShoppingCartContract {

    abstract class ShoppingCartPresenter extends AbstractPresenter<ShoppingCartView> {
        public ShoppingCartPresenter(ShoppingCartView rootView) {
            super(rootView);
        }

        public abstract void loadCart();
    }

    interface ShoppingCartView extends BaseView {
        void showCart(List<ShoppingCarListDetailBean> cartList);

        void hideEmpty();
    }
}
