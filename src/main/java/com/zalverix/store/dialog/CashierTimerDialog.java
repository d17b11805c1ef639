/*
 * Shows a non-cancellable cashier waiting dialog whose negative button finishes the activity and
 * then posts the string "dealcancel" on the default EventBus, so subscribers taking String events
 * learn the deal was cancelled. The activity comes from the context when it is an Activity, or is
 * passed explicitly in the three-argument constructor.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import org.greenrobot.eventbus.EventBus;

import com.zalverix.store.R;

public class CashierTimerDialog extends BaseDialog {
    private Activity activity;

    public CashierTimerDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public CashierTimerDialog(@NonNull Context context, @StyleRes int themeResId, Activity activity) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void initViews(View view, Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvFinishButton = (TextView) view.findViewById(R.id.negativeButton);
        tvFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity reference is read only at click time, so it may be assigned after
                // the base constructor returns.
                activity.finish();
                EventBus.getDefault().post("dealcancel");
            }
        });
    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cashier_timer;
    }

    @Override
    public void onDialogReady() {

    }
}
