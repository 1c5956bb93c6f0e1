package calendar;

import org.joda.time.LocalDate;

/**
 * Receives the day picked in the calendar, or null when the selection is cleared.
 */
public interface DateSelectedCallback {
    void onDateSelected(LocalDate date);
}
