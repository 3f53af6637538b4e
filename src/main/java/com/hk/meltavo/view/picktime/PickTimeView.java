/*
 * Builds one row of NumberPickers and reports the picked moment in milliseconds whenever a wheel
 * moves. setViewType must be called before use: it clears the row, resets the shared Calendar to
 * now and adds the wheels for the type. onValueChange writes every wheel into that Calendar, fits
 * the day wheel to the picked month and hands the time to the listener.
 */
package com.hk.meltavo.view.picktime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels that pick a time, starting at now. View type 1 picks year, month and day; type 2 picks
 * month, day, hour and minute of the current year. Every change is reported with the picked time.
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * Holds the picked moment; fields no wheel covers keep their values from the setViewType call,
     * such as the year for type 2 or the hour and minute for type 1.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private NumberPicker pvYear;
    private NumberPicker pvMonth;
    private NumberPicker pvDay;
    private NumberPicker pvHour;
    private NumberPicker pvMinute;
    private onSelectedChangeListener mOnSelectedChangeListener;

    public PickTimeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewType(int viewType) {
        removeAllViews();
        // Wheels the new type does not add must be null, since onValueChange tells the types apart
        // by these fields.
        pvYear = null;
        pvHour = null;
        pvMinute = null;
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int year = mCalendar.get(Calendar.YEAR);
        if (viewType == 1) {
            pvYear = addPicker(year, year + 10, year);
        }
        pvMonth = addPicker(1, 12, mCalendar.get(Calendar.MONTH) + 1);
        pvDay = addPicker(1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        if (viewType == 2) {
            pvHour = addPicker(0, 23, mCalendar.get(Calendar.HOUR_OF_DAY));
            pvMinute = addPicker(0, 59, mCalendar.get(Calendar.MINUTE));
        }
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        mOnSelectedChangeListener = listener;
    }

    private NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The day is set to 1 first so a change of month cannot roll over: with day 31 still held,
        // picking month 2 would carry the Calendar into March.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        if (pvYear != null) {
            mCalendar.set(Calendar.YEAR, pvYear.getValue());
        }
        mCalendar.set(Calendar.MONTH, pvMonth.getValue() - 1);
        // the days of the picked month
        pvDay.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // setMaxValue lowers the day wheel's value when it is past the new maximum, so this day is
        // always valid; for example 31 becomes 29 after picking February of a leap year.
        mCalendar.set(Calendar.DAY_OF_MONTH, pvDay.getValue());
        if (pvHour != null) {
            mCalendar.set(Calendar.HOUR_OF_DAY, pvHour.getValue());
            mCalendar.set(Calendar.MINUTE, pvMinute.getValue());
        }
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelected(this, mCalendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
