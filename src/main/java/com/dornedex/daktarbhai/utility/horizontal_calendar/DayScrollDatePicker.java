package com.dornedex.daktarbhai.utility.horizontal_calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.DatePickerListener;

/**
 * A sideways row of days from a start date to an end date, shown through CalendarAdapter; the day
 * tapped goes to the DatePickerListener (null when the selection is cleared).
 */
public class DayScrollDatePicker extends RecyclerView {

    private final CalendarAdapter calendarAdapter;
    private DatePickerListener listener;

    public DayScrollDatePicker(Context context) {
        this(context, null);
    }

    public DayScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        DayViewHolder.setSelectionCallback(date -> {
            if (listener != null) {
                listener.onDateSelected(date == null ? null : date.toDate());
            }
        });
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CalendarStyle style = new CalendarStyle(Color.WHITE, Color.parseColor("#1E88E5"),
                Color.DKGRAY, Color.WHITE, Color.GRAY, Color.WHITE,
                Color.LTGRAY, Color.parseColor("#1E88E5"));
        calendarAdapter = new CalendarAdapter(style, startDate -> {
        });
        setAdapter(calendarAdapter);
    }

    public void setDateSelectedListener(DatePickerListener listener) {
        this.listener = listener;
    }

    /** Month is 1-based, as the callers pass it. */
    public void setStartDate(int day, int month, int year) {
        calendarAdapter.setStartDate(year, month, day);
        calendarAdapter.notifyDataSetChanged();
    }

    /** Month is 1-based, as the callers pass it. */
    public void setEndDate(int day, int month, int year) {
        calendarAdapter.setEndDate(year, month, day);
        calendarAdapter.notifyDataSetChanged();
    }
}
