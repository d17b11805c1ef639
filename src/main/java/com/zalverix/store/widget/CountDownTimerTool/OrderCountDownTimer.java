/*
 * Counts down to an end timestamp given as a yy-MM-dd HH:mm:ss string, showing days, hours,
 * minutes and seconds, each with a unit suffix. setTime and onAttachedToWindow post the first
 * Handler tick (what 0) only when none is pending. Each tick parses the end time again, subtracts
 * the device's current time and re-posts itself one second later. onDetachedFromWindow removes
 * pending ticks, so the loop pauses while detached and resumes on reattach. The loop stops itself
 * once the difference is no longer positive.
 */
package com.zalverix.store.widget.CountDownTimerTool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderCountDownTimer extends RelativeLayout {
    /**
     * Uses a two-digit year pattern; a string that does not match fails parsing on every tick and
     * is simply retried.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private LinearLayout timerLayout;

    public OrderCountDownTimer(Context context) {
        super(context);
        initView(context);
    }

    public OrderCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.widget_activity_count_timer, null);
        timerLayout = (LinearLayout)v.findViewById(R.id.ll_timer_main);
        dayText = (TextView) v.findViewById(R.id.tvCountDownDay);
        hourText = (TextView) v.findViewById(R.id.tvCountDownHour);
        minuteText = (TextView) v.findViewById(R.id.tvCountDownMinute);
        secondText = (TextView) v.findViewById(R.id.tvCountDownSecond);
        addView(v);
        invalidate();
    }

    /**
     * Empty means there is no target; setTime, onAttachedToWindow and every tick all read this
     * field.
     */
    private String endTime = "";

    /**
     * If a tick is already pending, only the target is swapped and the running loop picks it up on
     * its next tick; null or empty starts nothing.
     */
    public void setTime(String time) {
        endTime = time;
        if (!tickHandler.hasMessages(0)) {
            if (endTime == null || "".equals(endTime)) {
                // nothing to count down to
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != null && !"".equals(endTime) && !tickHandler.hasMessages(0)) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tickHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (endTime == null) {
                return;
            }
            Calendar newcalendar = Calendar.getInstance();
            newcalendar.setTime(new Date());
            try {
                Date startDateTime = dateFormat.parse(endTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDateTime);
                // The remaining time is recomputed from the clock on each tick rather than
                // decremented, so a late message does not make the display drift.
                long startTime = calendar.getTimeInMillis() - newcalendar.getTimeInMillis();
                if (startTime > 0) {
                    // Worked example: 90061000 ms is 1 day with 3661000 left over, giving 1 hour,
                    // 1 minute and 1 second, shown as the day count plus 01, 01 and 01. The day
                    // field is hidden when less than one full day remains.
                    if (startTime / (1000 * 60 * 60 * 24) == 0) {
                        dayText.setVisibility(View.GONE);
                    } else {
                        dayText.setText(Long.toString(startTime / (1000 * 60 * 60 * 24)) + "天");
                        dayText.setVisibility(View.VISIBLE);
                    }
                    if (startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) < 10) {
                        hourText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)) + "时");
                    } else {
                        hourText.setText(Long.toString(startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)) + "时");
                    }
                    if (startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) < 10) {
                        minuteText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)) + "分");
                    } else {
                        minuteText.setText(Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)) + "分");
                    }
                    if (startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 < 10) {
                        secondText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000) + "秒");
                    } else {
                        secondText.setText(Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000) + "秒");
                    }
                } else {
                    // After expiry the fields show zeros and the loop stops.
                    dayText.setVisibility(GONE);
                    hourText.setText("00时");
                    minuteText.setText("00分");
                    secondText.setText("00秒");
                    // Returning here skips the re-post below, so the loop ends until setTime or
                    // reattachment posts a new tick, which lands here again if the target is still
                    // in the past.
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reschedules after each remaining-time tick and after a parse failure.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

}
