/*
 * Holds eight fixed colour ints for the horizontal calendar's day cells, in plain and selected
 * pairs for background, day text, weekday text and stroke. Instances are immutable and
 * package-private. The values are packed colour ints, such as Color constants or Color.parseColor
 * results, not resource ids.
 */
package com.dornedex.daktarbhai.utility.horizontal_calendar;

/**
 * Colours of the day cells, plain and selected.
 */
class CalendarStyle {
    private final int backgroundColor;
    private final int selectedBackgroundColor;
    private final int dayTextColor;
    private final int selectedDayTextColor;
    private final int weekdayTextColor;
    private final int selectedWeekdayTextColor;
    private final int strokeColor;
    private final int selectedStrokeColor;

    /**
     * All eight parameters are ints, so a swapped pair compiles silently. DayScrollDatePicker
     * passes white, blue, dark gray, white, gray, white, light gray, blue in this order.
     */
    CalendarStyle(int backgroundColor, int selectedBackgroundColor, int dayTextColor,
                  int selectedDayTextColor, int weekdayTextColor, int selectedWeekdayTextColor,
                  int strokeColor, int selectedStrokeColor) {
        this.backgroundColor = backgroundColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.dayTextColor = dayTextColor;
        this.selectedDayTextColor = selectedDayTextColor;
        this.weekdayTextColor = weekdayTextColor;
        this.selectedWeekdayTextColor = selectedWeekdayTextColor;
        this.strokeColor = strokeColor;
        this.selectedStrokeColor = selectedStrokeColor;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    int getSelectedBackgroundColor() {
        return selectedBackgroundColor;
    }

    int getDayTextColor() {
        return dayTextColor;
    }

    int getSelectedDayTextColor() {
        return selectedDayTextColor;
    }

    int getWeekdayTextColor() {
        return weekdayTextColor;
    }

    int getSelectedWeekdayTextColor() {
        return selectedWeekdayTextColor;
    }

    int getStrokeColor() {
        return strokeColor;
    }

    int getSelectedStrokeColor() {
        return selectedStrokeColor;
    }
}
