/*
 * Shows a minutes-and-seconds countdown that ticks once per second from a seconds count given to
 * start, using a Handler message (what 0) that re-posts itself. start either cancels and clears
 * the display when given zero, or posts the first tick when none is pending. Each tick writes the
 * current value, decrements it and re-posts. When the count is used up, the display shows zeros
 * and a CashierTimerDialog is shown on the stored activity, which ends the loop.
 */
package com.zalverix.store.widget.CountDownTimerTool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.dialog.CashierTimerDialog;

public class CashierCountDownTimer extends RelativeLayout {

    private TextView minuteText;
    private TextView secondText;
    private int remainingSeconds;
    private Activity activity;

    public CashierCountDownTimer(Context context) {
        super(context);
        initView(context);
    }

    public CashierCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.widget_cashier_count_timer, null);
        minuteText = (TextView) v.findViewById(R.id.tvCountDownMinute);
        secondText = (TextView) v.findViewById(R.id.tvCountDownSecond);
        addView(v);
        invalidate();
    }
    /**
     * Zero cancels any pending tick and hides the view. A nonzero value posts a tick only when
     * none is pending, so calling again mid-count just replaces the seconds and activity that the
     * running loop reads next. A negative value posts a tick that goes straight to the dialog
     * branch.
     */
    public void start(int time, Activity myunFuCashierActivity) {
        this.remainingSeconds = time;
        this.activity = myunFuCashierActivity;
        if (time == 0 || !tickHandler.hasMessages(0)) {
            if (time == 0) {
                tickHandler.removeMessages(0);
                setVisibility(GONE);
                minuteText.setText("00");
                secondText.setText("00");
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (remainingSeconds > 0) {
                    // Minutes are not padded but seconds are: 125 shows "2" and "05".
                    minuteText.setText("" + Integer.toString(remainingSeconds / 60));
                    if (remainingSeconds % 60 < 10) {
                        secondText.setText("0" + Integer.toString(remainingSeconds % 60));
                    } else {
                        secondText.setText(Integer.toString(remainingSeconds % 60));
                    }
                    remainingSeconds--;
                    tickHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    minuteText.setText("00");
                    secondText.setText("00");
                    CashierTimerDialog cashierTimerDialog = new CashierTimerDialog(activity,R.style.Dialog,activity);
                    cashierTimerDialog.showInActivity(activity);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
