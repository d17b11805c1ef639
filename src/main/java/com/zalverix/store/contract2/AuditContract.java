/*
 * Declares a single audit request whose result reaches the view as an AuditBean through showAudit,
 * with the presenter bound to its AuditView at construction.
 */
package com.zalverix.store.contract2;

import com.zalverix.store.bean.AuditBean;
import com.zalverix.store.contract.BaseView;
import com.zalverix.store.presenter.AbstractPresenter;

public interface AuditContract {

    abstract class AuditPresenter extends AbstractPresenter<AuditView> {
        public AuditPresenter(AuditView rootView) {
            super(rootView);
        }

        public abstract void loadAudit();

    }


    interface AuditView extends BaseView {
        void showAudit(AuditBean bean);
    }

}
