/*
 * Declares a team screen whose presenter loads a person by user code, their groups and further
 * pages, while the view receives person beans and a team child list.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.RecommendOtherPersonBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface RecommendOtherPersonContract {

    abstract class RecommendOtherPersonPresenter extends AbstractPresenter<RecommendOtherPersonView> {
        public RecommendOtherPersonPresenter(RecommendOtherPersonView rootView) {
            super(rootView);
        }

        public abstract void loadPerson(String userCode);

        public abstract void loadGroups();

        public abstract void loadMore();
    }

    interface RecommendOtherPersonView extends BaseView {
        void showPerson(RecommendOtherPersonBean bean);

        void showPersonDetail(@Nullable RecommendOtherPersonBean bean);

        void showGroups(@NotNull List<RecommendOtherPersonBean.getGroupList.TeamChildList> groupList);
    }
}
