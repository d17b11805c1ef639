/*
 * Screen operations shared by every view here: Android context and resources access, toasts, error
 * messages and a loading indicator.
 */
package com.zalverix.store.contract;

import android.content.Context;
import android.content.res.Resources;

public interface BaseView {

    Context getContext();

    Resources getResources();

    void showToast(String msg);

    void showError(String error);

    void showLoading();

    void hideLoading();

}
