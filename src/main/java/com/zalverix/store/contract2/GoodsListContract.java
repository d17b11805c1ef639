/*
 * Declares paged goods listing by page index, button type and an optional keyword, with the view
 * receiving a non-null GoodsListBean.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GoodsListContract {

    interface GoodsListView extends BaseView {
        void showGoods(@NotNull GoodsListBean data);

        void hideLoading4();
    }

    abstract class GoodsListPresenter extends AbstractPresenter<GoodsListView> {

        public GoodsListPresenter(@NotNull GoodsListView rootView) {
            super(rootView);
        }

        public abstract void loadGoods(int pagerIndex, int buttonType, @Nullable String keyword);
    }

}
