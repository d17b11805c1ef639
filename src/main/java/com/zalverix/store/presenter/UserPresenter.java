/*
 * Binds a placeholder view to AbstractPresenter and adds no requests of its own.
 */
package com.zalverix.store.presenter;

import com.zalverix.store.contract2.PlaceholderContract;

public class UserPresenter extends AbstractPresenter<PlaceholderContract.PlaceholderView> {

    public UserPresenter(PlaceholderContract.PlaceholderView rootView) {
        super(rootView);
    }
}
