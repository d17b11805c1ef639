/*
 * A RelativeLayout that shows a remaining time as zero-padded hours, minutes and seconds and
 * counts it down once a second. When the count runs out it dismisses a given dialog. start()
 * stores the seconds and the dialog and posts message 0 to timerHandler. Each handled message
 * redraws the three TextViews, decrements the count and posts the next one; attaching and
 * detaching restart and drop that chain.
 */
package com.zalverix.store.widget.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;

import java.text.SimpleDateFormat;

//自定义倒计时View
public class CountDownTimerView extends RelativeLayout {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    /**
     * Seconds still to show, lowered by one per handled message; zero or less makes the next
     * message end the countdown.
     */
    private long remainingSeconds = 0;
    private Dialog dialog;

    public CountDownTimerView(Context context) {
        super(context);
        initViews(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    //得到自定义View的实例，并且得到TextView实例;
    private void initViews(Context context) {
        // Inflated without a parent and then added with addView, so the layout root becomes this
        // view's child.
        View countDownTimerView = LayoutInflater.from(context).inflate(R.layout.widget_pay_count_down_timer, null);

        this.hourView = countDownTimerView.findViewById(R.id.tvCountDownHour);
        this.minuteView = countDownTimerView.findViewById(R.id.tvCountDownMinute);
        this.secondView = countDownTimerView.findViewById(R.id.tvCountDownSecond);

        addView(countDownTimerView);
        invalidate();//刷新
    }

    /**
     * 设置倒计时，传入剩余秒数，倒计时结束时关闭传入的对话框
     */
    public void start(long time, Dialog mdialog) {
        // If a tick is already pending, only the count and dialog change and the running chain
        // shows them next, so a second chain never starts. A time of zero or less dismisses the
        // dialog on the first message.
        this.remainingSeconds = time;
        this.dialog = mdialog;
        //发送消息，开始倒计时
        if (!timerHandler.hasMessages(0)) {
            timerHandler.sendEmptyMessage(0);
        }
    }

    // 计时器刷新
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each field below ten gets a leading '0'; 3725 seconds shows 01, 02 (3725 / 60 = 62,
            // 62 % 60 = 2) and 05. Hours are not wrapped, so 100 or more shows three digits.
            if (remainingSeconds > 0) {
                if (remainingSeconds / 3600 < 10) {
                    hourView.setText('0' + Long.toString(remainingSeconds / 3600));
                } else {
                    hourView.setText("" + Long.toString(remainingSeconds / 3600));
                }

                if (remainingSeconds / 60 % 60 < 10) {
                    minuteView.setText('0' + Long.toString(remainingSeconds / 60 % 60));
                } else {
                    minuteView.setText("" + Long.toString(remainingSeconds / 60 % 60));
                }

                if (remainingSeconds % 60 < 10) {
                    secondView.setText('0' + Long.toString(remainingSeconds % 60));
                } else {
                    secondView.setText(Long.toString(remainingSeconds % 60));
                }
                remainingSeconds--;
                // Only a running count reschedules 1000 ms later, which keeps the pending message
                // that start() checks for.
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Reached on the tick after the count hits zero; nothing is rescheduled, so the
                // chain ends.
                dialog.dismiss();
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (remainingSeconds > 0 && !timerHandler.hasMessages(0)) {
            timerHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while detached; remainingSeconds keeps its value so onAttachedToWindow() can
        // resume.
        timerHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
