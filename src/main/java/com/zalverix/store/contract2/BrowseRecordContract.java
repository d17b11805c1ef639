/*
 * Declares paged loading of browse records by device type and page number; the view receives a
 * BrowseRecordBean or an empty-state call. The presenter takes its BrowseRecordView in the
 * constructor and hands it to AbstractPresenter.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.BrowseRecordBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface BrowseRecordContract {

    abstract class BrowseRecordPresenter extends AbstractPresenter<BrowseRecordView> {
        public BrowseRecordPresenter(BrowseRecordView rootView) {
            super(rootView);
        }

        public abstract void loadRecords(int deviceType, int pageNum);
    }

    interface BrowseRecordView extends BaseView {
        void showRecord(BrowseRecordBean bean);

        void showEmpty();
    }
}
