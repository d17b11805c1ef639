/*
 * Shows a countdown toward a start time, then toward an end time, in day, hour, minute and second
 * views, and switches the caller's timer layout and tip text between three phases. startCountDown
 * parses the supplied current time into elapsedMillis and starts a Handler loop. Each tick
 * compares the start and end times against that value and then advances it by one second, so the
 * clock follows the number of ticks from the given time rather than the device clock. The loop
 * reschedules itself every second until stopCountDown is called.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;
import com.zalverix.store.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownBanner extends RelativeLayout {
    private static final String TAG = CountDownBanner.class.getSimpleName();

    /**
     * Uses the default locale and time zone; the start, end and current time strings must all
     * follow this two-digit-year pattern or the parse throws.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    private TextView dayView;
    private TextView dayUnitView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private LinearLayout timerLayout;
    private TextView tipView;


    private String endTime = "";
    private String startTime = "";
    private String currentTime = "";
    /**
     * Despite its name, holds an absolute time in milliseconds that serves as the simulated
     * current time: it is set from currentTime and advanced by 1000 on each tick while a countdown
     * is shown.
     */
    private long elapsedMillis = 0;

    public CountDownBanner(Context context) {
        super(context);
        initViews(context);
    }

    public CountDownBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the root's layout params; the view is attached by
        // addView below.
        View contentView = inflater.inflate(R.layout.widget_sickill_count_timer,null);
        dayView = contentView.findViewById(R.id.tvCountDownDay);
        // The day unit view is always shown or hidden together with dayView.
        dayUnitView = contentView.findViewById(R.id.tv_line1);
        hourView = contentView.findViewById(R.id.tvCountDownHour);
        minuteView = contentView.findViewById(R.id.tvCountDownMinute);
        secondView = contentView.findViewById(R.id.tvCountDownSecond);
        this.addView(contentView);
        invalidate();
    }

    /**
     * The timer layout and tip view belong to the caller and must not be null once a tick runs,
     * because every branch of handleMessage changes them.
     */
    public void startCountDown(String startTime, String endTime, String currentTime, LinearLayout mllcounttimer, TextView mtvFridayTimer){
        this.startTime = startTime;
        this.endTime = endTime;
        this.currentTime = currentTime;
        this.timerLayout = mllcounttimer;
        this.tipView = mtvFridayTimer;
        try {
            // If parsing fails, elapsedMillis keeps its previous value, which is 0 on the first
            // call, and the remaining times are then measured against that value.
            Date contextCurrentTime = dateFormat.parse(this.currentTime);
            Calendar newcalendar = Calendar.getInstance();
            newcalendar.setTime(contextCurrentTime);
            elapsedMillis = newcalendar.getTimeInMillis();
            LogUtils.log(TAG, "Set time:"+elapsedMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A pending message means the loop is running; it is not queued again, and the next tick
        // picks up the newly stored times and clock, so repeated calls never stack timers.
        if (!handler.hasMessages(0)) {
            // With no end time the banner hides and shows zeros, and no tick is scheduled.
            if (TextUtils.isEmpty(endTime)) {
                setVisibility(GONE);
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }
    public void stopCountDown(){
        // Clearing every callback and message ends the self-rescheduling loop; a later
        // startCountDown starts it again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during field initialization with the looper of the constructing thread, normally the
     * UI thread, which lets handleMessage update views.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Date contextTime = dateFormat.parse(endTime);
                Calendar contextCalendar = Calendar.getInstance();
                contextCalendar.setTime(contextTime);
                // Milliseconds left until the end, measured from the simulated clock.
                long newTime = contextCalendar.getTimeInMillis() - elapsedMillis;

                Date startDateTime = dateFormat.parse(startTime);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDateTime);
                // This local shadows the startTime field and holds the milliseconds left until the
                // start.
                long startTime = startCalendar.getTimeInMillis() - elapsedMillis;

                // The phase is chosen in order: before the start, then between start and end,
                // otherwise ended.
                if (startTime > 0) {
                    timerLayout.setVisibility(VISIBLE);
                    // 86,400,000 ms is one day. Whole days are shown with a unit suffix; under one
                    // day the day views are hidden and the hour view shows the remaining 0 to 23
                    // hours.
                    if (((startTime) / (60 * 60 * 24 * 1000)) > 0) {
                        dayView.setVisibility(VISIBLE);
                        dayUnitView.setVisibility(VISIBLE);
                        dayView.setText(Long.toString(startTime / (60 * 60 * 24 * 1000)) + "天");
                    } else {
                        dayView.setVisibility(GONE);
                        dayUnitView.setVisibility(GONE);
                    }
                    timerLayout.setBackgroundResource(R.drawable.tixingwosjl);
                    // Example: 93,784,000 ms gives 1 day, then 7,384,000 ms, which is 2 hours;
                    // 184,000 ms is 3 minutes; 4,000 ms is 4 seconds. Values under 10 get a
                    // leading 0, so the views show 02, 03 and 04.
                    if ((startTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000) < 10) {
                        hourView.setText("0"+Long.toString((startTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)));
                    } else {
                        hourView.setText(""+Long.toString((startTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)));
                    }
                    if ((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000) < 10) {
                        minuteView.setText("0"+Long.toString((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                / (60 * 1000)));
                    } else {
                        minuteView.setText(""+Long.toString((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                / (60 * 1000)));
                    }
                    if ((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000 < 10) {
                        secondView.setText("0"+Long.toString((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                % (60 * 1000) / 1000));
                    } else {
                        secondView.setText(Long.toString((startTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) %
                                (60 * 1000) / 1000));
                    }
                    tipView.setText("距离开始还有");
                    // The clock moves forward by one fixed second per tick, not by the time that
                    // really passed.
                    elapsedMillis += 1000;
                }else if (startTime <= 0 &&  newTime > 0) {
                    timerLayout.setVisibility(VISIBLE);
                    timerLayout.setBackgroundResource(R.drawable.zhengzaiqiangsjl);
                    if ((newTime / (60 * 60 * 24 * 1000)) > 0) {
                        dayView.setVisibility(VISIBLE);
                        dayUnitView.setVisibility(VISIBLE);
                        dayView.setText(Long.toString(newTime / (60 * 60 * 24 * 1000)) + "天");
                    } else {
                        dayView.setVisibility(GONE);
                        dayUnitView.setVisibility(GONE);
                    }
                    if ((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000) < 10) {
                        hourView.setText("0"+Long.toString((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)));
                    } else {
                        hourView.setText(""+Long.toString((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)));
                    }
                    if ((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000) < 10) {
                        minuteView.setText("0"+Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                / (60 * 1000)));
                    } else {
                        minuteView.setText(""+Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                / (60 * 1000)));
                    }
                    if ((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000 < 10) {
                        secondView.setText("0"+Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)
                                % (60 * 1000) / 1000));
                    } else {
                        secondView.setText(Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) %
                                (60 * 1000) / 1000));
                    }
                    tipView.setText("距离结束还有");
                    elapsedMillis += 1000;
                }else{
                    // Ended: the timer layout is hidden, the digits are set to zero, and
                    // elapsedMillis stops advancing.
                    timerLayout.setVisibility(GONE);
                    timerLayout.setBackgroundResource(R.drawable.yijieshusjl);
                    dayView.setVisibility(GONE);
                    dayUnitView.setVisibility(GONE);
                    dayView.setText("0天");
                    hourView.setText("00");
                    minuteView.setText("00");
                    secondView.setText("00");
                    tipView.setText("距离结束还有");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Every branch reschedules, including after a parse failure, so the loop keeps running
            // until stopCountDown.
            handler.sendEmptyMessageDelayed(0,1000);
        }
    };

}
