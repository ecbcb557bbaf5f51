/*
 * Builds three NumberPickers in a row from one Calendar captured at construction: a day list of
 * today plus the next six days, hours 0–23 and minutes in tens. The constructor fills the labels,
 * adds the pickers and preselects one hour from that snapshot. picked() rebuilds a Calendar from
 * the same snapshot plus the three picker indexes, and both getters format that result.
 */
package com.stone.dudufreightshipper.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Loading-time picker: a day of the coming week, an hour and a minute (in steps of ten). It starts
 * an hour from now.
 */
public class SelectorTimerView extends LinearLayout {

    private static final int DAYS = 7;
    private static final int MINUTE_STEP = 10;
    /**
     * Snapshot that the day labels, the default and picked() all offset from, so day index 0 stays
     * the construction date even if the view outlives midnight.
     */
    private final Calendar today = Calendar.getInstance();
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public SelectorTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        String[] days = new String[DAYS];
        for (int i = 0; i < DAYS; i++) {
            Calendar c = (Calendar) today.clone();
            c.add(Calendar.DAY_OF_MONTH, i);
            days[i] = dayFormat.format(c.getTime());
        }
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format(Locale.CHINA, "%02d点", i);
        }
        // 60 / 10 gives six labels, 00分 to 50分; index i stands for minute i * 10.
        String[] minutes = new String[60 / MINUTE_STEP];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.CHINA, "%02d分", i * MINUTE_STEP);
        }
        day = picker(days);
        hour = picker(hours);
        minute = picker(minutes);

        Calendar start = (Calendar) today.clone();
        start.add(Calendar.HOUR_OF_DAY, 1);
        // Adding an hour can cross midnight: from 23:30 the start is 00:30, its DAY_OF_YEAR
        // differs, so day index 1 and hour 0 are chosen.
        day.setValue(start.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) ? 0 : 1);
        hour.setValue(start.get(Calendar.HOUR_OF_DAY));
        // Integer division rounds the minute down to its step: a start of 15:37 gives index 3,
        // shown as 30分, so the default can be less than an hour ahead.
        minute.setValue(start.get(Calendar.MINUTE) / MINUTE_STEP);
    }

    /**
     * Each picker's values run 0..length-1 and map by index to the labels; blocking descendant
     * focus stops the picker's text field from taking keyboard input; width 0 with weight 1 splits
     * the row equally.
     */
    private NumberPicker picker(String[] values) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Seconds and milliseconds come from the snapshot unchanged; e.g. day 1, hour 8, minute index
     * 2 gives the day after the snapshot at 08:20.
     */
    private Calendar picked() {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, day.getValue());
        c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        c.set(Calendar.MINUTE, minute.getValue() * MINUTE_STEP);
        return c;
    }

    /**
     * The picked time as "yyyy-MM-dd HH点mm分".
     */
    public String getPickTimer() {
        return new SimpleDateFormat("yyyy-MM-dd HH点mm分", Locale.CHINA).format(picked().getTime());
    }

    /**
     * The picked time as shown to the user.
     */
    public String getPickTimerStr() {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(picked().getTime());
    }
}
