package com.zalverix.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Seconds countdown shown in a pay notice ("5s", "4s", ...): when it reaches zero the dialog it
 * was started with is closed.
 */
public class PayLfCountDownTimer extends AppCompatTextView {

    private CountDownTimer timer;

    public PayLfCountDownTimer(Context context) {
        super(context);
    }

    public PayLfCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayLfCountDownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts down from seconds; a previous countdown is replaced. */
    public void start(long seconds, final Dialog dialog) {
        if (timer != null) {
            timer.cancel();
        }
        setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setText("0s");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
