/*
 * Holds one day cell of the horizontal calendar, showing the weekday abbreviation and the
 * two-digit day in the selected or unselected colours from a CalendarStyle. All holders share one
 * static callback that receives clicked dates. A static flag makes the first holder built after
 * setSelectionCallback send it null. bind resets the cell to unselected. A click marks it
 * selected, tells the adapter's listener, and forwards the date to the shared callback.
 */
package com.dornedex.daktarbhai.utility.horizontal_calendar;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;

import calendar.DateSelectedCallback;
import calendar.DaySelectionListener;

import org.joda.time.LocalDate;

class DayViewHolder extends RecyclerView.ViewHolder {

    public MaterialCardView cardView;
    public TextView weekdayView;
    public TextView dayView;

    private int unselectedStrokeColor;
    private int unselectedBackground;
    private int selectedBackground;
    private int weekdayTextColor;

    private int dayTextColor;

    private int selectedStrokeColor;
    private int selectedWeekdayTextColor;
    private int selectedDayTextColor;

    private static DateSelectedCallback selectionCallback;

    private static boolean selectionCleared;

    private DaySelectionListener selectionListener;

    /**
     * Must be called before any holder is constructed, because the constructor calls this
     * callback. It also re-arms the one-time null report.
     */
    public static void setSelectionCallback(DateSelectedCallback callback) {
        selectionCallback = callback;
        selectionCleared = false;
    }

    public DayViewHolder(CalendarStyle style, View itemView) {
        super(itemView);

        weekdayView = itemView.findViewById(R.id.weekdayView);
        dayView = itemView.findViewById(R.id.dayView);
        cardView = itemView.findViewById(R.id.calendarCardView);

        applyStyle(style);

        // The first holder created after the callback is set clears the outside selection by sending null.
        if (!selectionCleared) {
            selectionCleared = true;
            selectionCallback.onDateSelected(null);
        }
    }

    /**
     * Colours are copied once per holder.
     */
    private void applyStyle(CalendarStyle style) {
        unselectedBackground = style.getBackgroundColor();
        selectedBackground = style.getSelectedBackgroundColor();

        dayTextColor = style.getDayTextColor();
        selectedDayTextColor = style.getSelectedDayTextColor();

        weekdayTextColor = style.getWeekdayTextColor();
        selectedWeekdayTextColor = style.getSelectedWeekdayTextColor();

        unselectedStrokeColor = style.getStrokeColor();
        selectedStrokeColor = style.getSelectedStrokeColor();
    }

    /**
     * Recycled holders may still look selected, so each bind resets the cell;
     * CalendarAdapter.bindDay re-applies the selected look for the stored position afterwards.
     */
    public void bind(LocalDate date, DaySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        selectionListener.onSelectionChanged(false);

        Log.d("LOG", date.toString());

        applyState(false);

        // "EEE" gives the short weekday name in the default locale and "dd" a two-digit day, e.g.
        // the 5th shows as "05".
        weekdayView.setText(date.toString("EEE"));
        dayView.setText(date.toString("dd"));

        cardView.setOnClickListener(v -> onDayClicked(date, v));
    }

    private void onDayClicked(LocalDate date, View view) {
        // Marks this cell first. The listener then lets CalendarAdapter refresh the previously
        // selected position before recording this one, and only then does the outside callback get
        // the date.
        applyState(true);
        selectionListener.onSelectionChanged(true);
        selectionCallback.onDateSelected(date);
    }

    public void applyState(boolean selected) {
        cardView.setCardBackgroundColor(selected ? selectedBackground : unselectedBackground);
        cardView.setStrokeColor(selected ? selectedStrokeColor : unselectedStrokeColor);
        weekdayView.setTextColor(selected ? selectedWeekdayTextColor : weekdayTextColor);
        dayView.setTextColor(selected ? selectedDayTextColor : dayTextColor);
    }

}
