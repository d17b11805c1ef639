/*
 * Drives a three-phase campaign timer: before the start time it counts down to the start, during
 * the campaign it counts down to the end, and afterwards it hides the container passed in. setData
 * stores the start, end and reference current time (all yy-MM-dd HH:mm:ss strings), plus that
 * container and a tip label, and posts the first Handler tick (what 0) if none is pending. Time is
 * not read from the device clock: elapsedMillis starts at the parsed reference time and each
 * counting tick adds 1000. Every tick re-posts itself, so stop is what ends the loop.
 */
package com.zalverix.store.widget;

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

public class StartEndCountDownTimer extends RelativeLayout {
    private static final String TAG = StartEndCountDownTimer.class.getSimpleName();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView dayLabel;

    private LinearLayout timerLayout;
    private TextView tipText;

    private String endTime = "";
    private String startTime = "";
    private String currentTime = "";

    /**
     * Holds the reference "now" in epoch milliseconds, starting at the parsed currentTime and
     * advancing one second per counting tick. If currentTime fails to parse, it keeps its previous
     * value, which is 0 on first use.
     */
    private long elapsedMillis = 0L;

    public StartEndCountDownTimer(Context context) {
        super(context);
        initView(context);
    }

    public StartEndCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.widget_sickill_count_timer, null);
        dayText = v.findViewById(R.id.tvCountDownDay);
        dayLabel = v.findViewById(R.id.tv_line1);
        hourText = v.findViewById(R.id.tvCountDownHour);
        minuteText = v.findViewById(R.id.tvCountDownMinute);
        secondText = v.findViewById(R.id.tvCountDownSecond);
        addView(v);
        invalidate();
    }

    public void setData(String mstartTime, String mendTime,
                        String currentTime, LinearLayout mllcounttimer, TextView mtvFridayTimer) {
        this.startTime = mstartTime;
        this.endTime = mendTime;
        this.currentTime = currentTime;
        this.timerLayout = mllcounttimer;
        this.tipText = mtvFridayTimer;
        // The fields are stored before parsing, so a running loop reads the new strings and views
        // on its next tick even though no new tick is posted below.
        try {
            Date date = dateFormat.parse(this.currentTime);
            Calendar newcalendar = Calendar.getInstance();
            newcalendar.setTime(date);
            elapsedMillis = newcalendar.getTimeInMillis();
            LogUtils.log(TAG, "Set time:" + elapsedMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no pending tick, an empty end time hides this view and zeroes the digits; otherwise
        // the first tick is posted immediately.
        if (!tickHandler.hasMessages(0)) {
            if (TextUtils.isEmpty(mendTime)) {
                setVisibility(GONE);
                dayText.setText("00");
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * A null token removes all callbacks and messages on this handler, which is required because
     * every tick re-posts itself.
     */
    public void stop() {
        tickHandler.removeCallbacksAndMessages(null);
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Date date = dateFormat.parse(endTime);
                Calendar newcalendar = Calendar.getInstance();
                newcalendar.setTime(date);
                // Both differences are measured from elapsedMillis. The field startTime is parsed
                // on the next line before the local long startTime is declared; from then on the
                // local shadows the field for the rest of this method.
                long mTime = newcalendar.getTimeInMillis() - elapsedMillis;
                Date startDateTime = dateFormat.parse(startTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDateTime);
                long startTime = calendar.getTimeInMillis() - elapsedMillis;
                // 活动未开始显示距离开始还有 活动正在进行中显示距离结束还有 活动以结束隐藏按钮
                if (startTime > 0) {
                    timerLayout.setVisibility(View.VISIBLE);
                    // The day field and its label are shown only with at least one full day left;
                    // the hours, minutes and seconds below are each zero-padded to two digits from
                    // successive remainders.
                    if (startTime / (1000 * 60 * 60 * 24) > 0) {
                        dayText.setVisibility(View.VISIBLE);
                        dayLabel.setVisibility(View.VISIBLE);
                        dayText.setText(Long.toString(startTime / (1000 * 60 * 60 * 24)) + "天");
                    } else {
                        dayText.setVisibility(View.GONE);
                        dayLabel.setVisibility(View.GONE);
                    }
                    timerLayout.setBackgroundResource(R.drawable.tixingwosjl);
                    if (startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) < 10) {
                        hourText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    } else {
                        hourText.setText("" + Long.toString(startTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    }
                    if (startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) < 10) {
                        minuteText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    } else {
                        minuteText.setText("" + Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    }
                    if (startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 < 10) {
                        secondText.setText("0" + Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000));
                    } else {
                        secondText.setText(Long.toString(startTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000));
                    }
                    tipText.setText("距离开始还有");
                    // Advancing only in the two counting branches keeps elapsedMillis fixed once
                    // the campaign is over.
                    elapsedMillis += 1000;
                } else {
                    if (startTime <= 0 && mTime > 0) {
                        timerLayout.setVisibility(View.VISIBLE);
                        timerLayout.setBackgroundResource(R.drawable.zhengzaiqiangsjl);
                        if (mTime / (1000 * 60 * 60 * 24) > 0) {
                            dayText.setVisibility(View.VISIBLE);
                            dayLabel.setVisibility(View.VISIBLE);
                            dayText.setText(Long.toString(mTime / (1000 * 60 * 60 * 24)) + "天");
                        } else {
                            dayText.setVisibility(View.GONE);
                            dayLabel.setVisibility(View.GONE);
                        }
                        if (mTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) < 10) {
                            hourText.setText("0" + Long.toString(mTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                        } else {
                            hourText.setText("" + Long.toString(mTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                        }
                        if (mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) < 10) {
                            minuteText.setText("0" + Long.toString(mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                        } else {
                            minuteText.setText("" + Long.toString(mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                        }
                        if (mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 < 10) {
                            secondText.setText("0" + Long.toString(mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000));
                        } else {
                            secondText.setText(Long.toString(mTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000));
                        }
                        tipText.setText("距离结束还有");
                        elapsedMillis += 1000;
                    } else {
                        // In the ended state nothing advances, yet the tick below still re-posts,
                        // so the handler re-checks the same values each second until stop is
                        // called or setData supplies new times.
                        timerLayout.setVisibility(View.GONE);
                        timerLayout.setBackgroundResource(R.drawable.yijieshusjl);
                        dayText.setVisibility(GONE);
                        dayLabel.setVisibility(GONE);
                        dayText.setText("0天");
                        hourText.setText("00");
                        minuteText.setText("00");
                        secondText.setText("00");
                        tipText.setText("距离结束还有");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This is also reached after a ParseException, so a bad string is retried every
            // second.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
}
