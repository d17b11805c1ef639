/*
 * Declares a recommendation request keyed by a token, whose result reaches the view through
 * showGoods.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.Nullable;

public interface GoodsRecommendContract {

    abstract class GoodsRecommendPresenter extends AbstractPresenter<GoodsRecommendView> {
        public GoodsRecommendPresenter(GoodsRecommendView rootView) {
            super(rootView);
        }

        public abstract void loadRecommend(String token);
    }

    interface GoodsRecommendView extends BaseView {
        void showGoods(@Nullable GoodsListBean bean);

        void hideLoading7();
    }
}
