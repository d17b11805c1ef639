/*
 * Declares one request for a share code, whose result reaches the view as a ShareCodeBean; the
 * presenter holds its ShareCodeView through the AbstractPresenter constructor.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.ShareCodeBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface ShareCodeContract {

    abstract class ShareCodePresenter extends AbstractPresenter<ShareCodeView> {
        public ShareCodePresenter(ShareCodeView rootView) {
            super(rootView);
        }

        public abstract void loadShareCode();

    }

    interface ShareCodeView extends BaseView {
        void showShareCode(ShareCodeBean shareCodeBean);
    }
}
