/*
 * Shows a cashier result message in a dialog that back press and outside touches cannot cancel;
 * its finish button ends the hosting activity instead of dismissing. The activity is captured only
 * when the context is an Activity. The three-argument constructor writes the message into the
 * result view that initViews found during the base constructor.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zalverix.store.R;

public class CashierResultDialog extends BaseDialog {
    private String message;
    private TextView resultView;
    private Activity activity;

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 0;

    public CashierResultDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public CashierResultDialog(@NonNull Context context, @StyleRes int themeResId, String mtipContent) {
        super(context, themeResId);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        message = mtipContent;
        resultView.setText(message);
    }

    @Override
    public void initViews(View view, Context context) {
        // These repeat the base init's calls with false; initViews runs after them, so the false
        // values win.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvFinishButton = (TextView) view.findViewById(R.id.tv_cashier_finish);
        resultView = (TextView) view.findViewById(R.id.tv_cashier_result);
        tvFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cashier_result;
    }

    @Override
    public void onDialogReady() {

    }
}
