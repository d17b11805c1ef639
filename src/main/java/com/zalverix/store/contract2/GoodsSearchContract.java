/*
 * Declares keyword search for goods; results reach the view as a GoodsListBean, and a separate
 * call hides the search loading state.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.Nullable;

public interface GoodsSearchContract {

    abstract class GoodsSearchPresenter extends AbstractPresenter<GoodsSearchView> {

        public GoodsSearchPresenter(GoodsSearchView rootView) {
            super(rootView);
        }

        public abstract void search(String keyword);
    }

    interface GoodsSearchView extends BaseView {
        void showGoods(@Nullable GoodsListBean goodsListBean);

        void hideSearchLoading();
    }
}
