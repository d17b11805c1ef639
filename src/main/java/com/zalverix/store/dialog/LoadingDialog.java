package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zalverix.store.R;

/**
 * The "loading" spinner shown while a request runs.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /** Shows the dialog unless its activity is already closing. */
    public void show(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    public void onDialogReady() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews(View view, Context context) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_loading;
    }
}
