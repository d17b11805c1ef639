package com.zalverix.store.contract2;

import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/zalverix/store/mvp/contract/GoodsContract;", "", "Presenter", "View", "base_release"}, k = 1, mv = {1, 1, 15})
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
