/*
 * Declares an exhibition screen whose presenter loads the activity list and the goods for one
 * activity code, while the view receives each as a list of beans.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.ExhibitionActivityBean;
import com.zalverix.store.bean.ExhibitionGoodsBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

import java.util.List;

public interface ExhibitionContract {

    /**
     * Bound to an ExhibitionView through the AbstractPresenter constructor.
     */
    abstract class ExhibitionPresenter extends AbstractPresenter<ExhibitionView> {
        public ExhibitionPresenter(ExhibitionView rootView) {
            super(rootView);
        }

        public abstract void loadExhibition(int activityCode);

        public abstract void loadActivities();
    }

    interface ExhibitionView extends BaseView {
        void showActivities(List<ExhibitionActivityBean> list);
        void showGoods(List<ExhibitionGoodsBean> list);
    }
}
