/*
 * Displays a live countdown to a target time as separate day, hour, minute and second text views.
 * setTime stores the target and starts a Handler loop that runs once a second. Each tick parses
 * the target, subtracts the current time and splits the difference into units. Checks on
 * hasMessages(0) keep a single loop running. Detaching removes pending ticks, and reattaching
 * restarts the loop if a target is set.
 */
package com.zalverix.store.widget.widget.countdown;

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

public class CountDownView extends RelativeLayout {
    /**
     * Parses targets with a two-digit year, so input must look like "24-05-01 18:30:00".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private TextView dayView, hourView, minuteView, secondView;
    private String targetTime="";
    private LinearLayout timerLayout;

    /**
     * This constructor inflates the child views in the same way as the AttributeSet constructor.
     */
    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_activity_count_timer, null);
        timerLayout = view.findViewById(R.id.ll_timer_main);
        dayView = view.findViewById(R.id.tvCountDownDay);
        hourView = view.findViewById(R.id.tvCountDownHour);
        minuteView = view.findViewById(R.id.tvCountDownMinute);
        secondView = view.findViewById(R.id.tvCountDownSecond);
        this.addView(view);
        this.invalidate();
    }

    public void setTime(String startTime) {
        targetTime = startTime;
        // A second loop would reschedule itself alongside the first and double the tick rate. A
        // new target sent while the loop is running is picked up on the next tick.
        if (!tickHandler.hasMessages(0)&&startTime!=null&&!"".equals(startTime)) { //防止重复发送消息
            tickHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with no arguments during field initialisation, so it runs on the Looper of the
     * thread that builds the view.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Calendar newcalendar = Calendar.getInstance();
            newcalendar.setTime(new Date());
            try {
                // A null or empty target parses as "", which throws ParseException, so the
                // displayed values stay as they were.
                Date startDateTime = dateFormat.parse(targetTime == null ? "" : targetTime);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDateTime);

                // This is the milliseconds remaining; zero or less means the target has been
                // reached.
                long startTime =startCalendar.getTimeInMillis()-newcalendar.getTimeInMillis();
                if (startTime > 0) {
                    if ((startTime / (24 * 60 * 60 * 1000)) == 0) {
                        // Under one day the day view is hidden, and it is shown again when a
                        // later target is a day or more away.
                        dayView.setVisibility(GONE);
                    } else {
                        dayView.setVisibility(VISIBLE);
                        dayView.setText(Long.toString(startTime / (24 * 60 * 60 * 1000))+"天");
                    }
                    // For example, 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second,
                    // shown as "1天", "01时", "01分" and "01秒". Values below 10 get a leading zero.
                    if (startTime  % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) < 10) {
                        hourView.setText("0" + Long.toString(startTime  % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))+"时");
                    } else {
                        hourView.setText(Long.toString(startTime  % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))+"时");
                    }
                    if (((startTime  % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000) < 10) {
                        minuteView.setText("0" + Long.toString(((startTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000))+"分");
                    } else {
                        minuteView.setText(Long.toString(((startTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000))+"分");
                    }
                    if ((((startTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000 < 10) {
                        secondView.setText("0" + Long.toString((((startTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000)+"秒");
                    } else {
                        secondView.setText(Long.toString((((startTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000)+"秒");
                    }
                } else {
                    // At or past the target, the view shows all zeros with the day hidden and
                    // keeps ticking.
                    dayView.setVisibility(GONE);
                    hourView.setText("00时");
                    minuteView.setText("00分");
                    secondView.setText("00秒");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Every path reschedules, including a parse failure, so once started the loop keeps
            // ticking while the view is attached.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop that detaching cleared, provided a target was set earlier.
        if (!tickHandler.hasMessages(0) && targetTime != null && !"".equals(targetTime)) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so the loop stops while the view is off screen.
        tickHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
