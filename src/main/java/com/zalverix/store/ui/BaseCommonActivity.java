/*
 * Base activity that tracks the loading dialog it last opened. Each show call first dismisses that
 * dialog if it is still showing, then creates and shows a new LoadingDialog with the shared
 * loading style. Nothing is shown once the activity is finishing.
 */
package com.zalverix.store.ui;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zalverix.base.R;
import com.zalverix.store.view.dialog.LoadingDialog;

public class BaseCommonActivity extends RxAppCompatActivity {

    protected LoadingDialog loadingDialog;

    protected void showLoading() {
        // Returns early so no dialog window is attached to an activity that is going away.
        if (isFinishing()) return;
        dismissLoading();
        loadingDialog = new LoadingDialog(BaseCommonActivity.this, R.style.common_loading, "");
        loadingDialog.show();
    }

    protected void showLoadingWithMessage(String message) {
        if (isFinishing()) return;
        dismissLoading();
        // A null or empty message falls back to the default loading text.
        loadingDialog = new LoadingDialog(BaseCommonActivity.this, R.style.common_loading, TextUtils.isEmpty(message) ? "加载中..." : message);
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
