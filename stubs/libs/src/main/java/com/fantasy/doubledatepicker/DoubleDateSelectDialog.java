// Stand-in for DoubleDatePicker (com.fantasy.doubledatepicker): a dialog to pick a start and an end date (yyyy-MM-dd).
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DoubleDateSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnDateSelectFinished onDateSelectFinished;

    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseDate) {
        super(context);
        long max = parse(allowedBiggestTime, System.currentTimeMillis());
        long min = Math.min(parse(allowedSmallestTime, 0L), max);
        long chosen = Math.max(min, Math.min(parse(defaultChooseDate, max), max));
        startPicker = newPicker(context, min, max, chosen);
        endPicker = newPicker(context, min, max, chosen);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelection();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(label(context, "Start date"));
        root.addView(startPicker);
        root.addView(label(context, "End date"));
        root.addView(endPicker);
        root.addView(ok);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        onDateSelectFinished = listener;
    }

    private void finishSelection() {
        String start = text(startPicker);
        String end = text(endPicker);
        // yyyy-MM-dd strings sort like the dates they name
        if (start.compareTo(end) > 0) {
            String earlier = end;
            end = start;
            start = earlier;
        }
        if (onDateSelectFinished != null) {
            onDateSelectFinished.onSelectFinished(start, end);
        }
        dismiss();
    }

    private DatePicker newPicker(Context context, long min, long max, long chosen) {
        DatePicker picker = new DatePicker(context);
        picker.setMinDate(min);
        picker.setMaxDate(max);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(chosen);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private String text(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return format.format(c.getTime());
    }

    private long parse(String date, long fallback) {
        if (date == null) {
            return fallback;
        }
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}
