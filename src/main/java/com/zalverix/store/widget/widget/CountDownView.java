/*
 * Counts down to a start time using the device clock, then hands over to an optional image for the
 * period between the start and over times. A Handler loop runs once per second: before the start
 * it shows zero-padded days, hours, minutes and seconds; during the period it hides itself and
 * shows the image; after the over time it hides both. The loop stops when the view detaches and
 * restarts on attach if both times are set.
 */
package com.zalverix.store.widget.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalverix.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownView extends RelativeLayout {
    private static final String TAG = CountDownView.class.getSimpleName();

    /**
     * Both time strings must follow this two-digit-year pattern, read in the default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;


    private String startTime = "";
    private String overTime = "";
    /**
     * Null when the two-argument startCountDown is used; every access checks for null.
     */
    private ImageView rushImage;

    public CountDownView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that onDetachedFromWindow stopped, but only when both times are set
        // and no tick is already pending.
        if (!handler.hasMessages(0) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(overTime)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing message 0 stops the self-rescheduling loop while the view is off screen.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.widget_count_down_timer,null);
        dayView = contentView.findViewById(R.id.tvCountDownDay);
        hourView = contentView.findViewById(R.id.tvCountDownHour);
        minuteView = contentView.findViewById(R.id.tvCountDownMinute);
        secondView = contentView.findViewById(R.id.tvCountDownSecond);

        this.addView(contentView);
        invalidate();
    }

    public void startCountDown(String startTime,String overTime){
       // Delegates with no image, so only the countdown itself changes visibility.
       startCountDown(startTime,overTime, null);
    }
    public void startCountDown(String startTime,String overTime,ImageView rushImages){
        this.startTime = startTime;
        this.overTime = overTime;
        this.rushImage = rushImages;
        // A pending tick is left to pick up the new times on its next run instead of starting a
        // second loop.
        if (!handler.hasMessages(0)) {
            //当开始时间和结束时间不为空的情况
            if (!TextUtils.isEmpty(this.startTime) && !TextUtils.isEmpty(this.overTime)) {
                handler.sendEmptyMessage(0);
            } else {
                // If either time is missing, the view hides with zeroed digits and the image stays
                // hidden.
                setVisibility(GONE);
                dayView.setText("00天");
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
                if (rushImage != null) {
                    rushImage.setVisibility(View.GONE);
                }
            }
        }
    }
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The device clock is read on every tick, so the display follows real time even when a
            // tick arrives late.
            Calendar nowcalendar = Calendar.getInstance();
            nowcalendar.setTime(new Date());
            try {
                Date startTimeDate =dateFormat.parse(startTime);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startTimeDate);
                Date overTimeDate = dateFormat.parse(overTime);
                Calendar overCalendar = Calendar.getInstance();
                overCalendar.setTime(overTimeDate);
                // Before the start, newTime is the number of milliseconds until the start.
                if (nowcalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                    long newTime = startCalendar.getTimeInMillis() - nowcalendar.getTimeInMillis();
                    setVisibility(VISIBLE);
                    if (rushImage != null) {
                        rushImage.setVisibility(View.GONE);
                    }
                    // Each field is padded to two digits. For example, 93,784,000 ms shows 01
                    // days, 02 hours, 03 minutes and 04 seconds, and 12 days shows 12.
                    dayView.setText((newTime / (60 * 60 * 24 * 1000)) >= 10 ? Long.toString(newTime / (60 * 60 * 24 * 1000)) : "0" + Long.toString(newTime / (60 * 60 * 24 * 1000)));
                    hourView.setText(((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000) >= 10) ? Long.toString((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)) : "0" + Long.toString((newTime % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)));
                    minuteView.setText(((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000) >= 10) ? Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000)) : "0" + Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000)));
                    secondView.setText(((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000 >= 10) ? Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000) : "0" + Long.toString((newTime % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000));

                }else if (startCalendar.getTimeInMillis() <= nowcalendar.getTimeInMillis() && nowcalendar.getTimeInMillis() <= overCalendar.getTimeInMillis()) {
                    // Both bounds are inclusive, so at exactly the start or over time the
                    // countdown is hidden and the image is shown.
                    if (rushImage != null) {
                        rushImage.setVisibility(View.VISIBLE);
                    }
                    setVisibility(View.GONE);
                }else if (overCalendar.getTimeInMillis() < nowcalendar.getTimeInMillis()){
                    setVisibility(View.GONE);
                    if (rushImage != null) {
                        rushImage.setVisibility(View.GONE);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reschedules on every tick, including after a parse failure.
            handler.sendEmptyMessageDelayed(0,1000);
        }
    };
}
