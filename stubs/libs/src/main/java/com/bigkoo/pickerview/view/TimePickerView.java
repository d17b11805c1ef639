// Stand-in for Android-PickerView 4.x: a date wheel (DatePicker) in a Dialog, limited to the builder's range.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final DatePicker wheel;
    private final Calendar time = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel = new DatePicker(context);
        if (pickerOptions.startDate != null) {
            wheel.setMinDate(pickerOptions.startDate.getTimeInMillis());
        }
        if (pickerOptions.endDate != null) {
            wheel.setMaxDate(pickerOptions.endDate.getTimeInMillis());
        }
        setWheel(wheel, "timepicker");
    }

    /** The date the wheel opens on; its time of day is kept in the returned date. */
    public void setDate(Calendar date) {
        time.setTimeInMillis(date.getTimeInMillis());
        wheel.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            time.set(wheel.getYear(), wheel.getMonth(), wheel.getDayOfMonth());
            mPickerOptions.timeSelectListener.onTimeSelect(time.getTime(), clickView);
        }
    }
}
