package calendar;

import org.joda.time.LocalDate;

/**
 * The first day that the calendar shows.
 */
public interface StartDateListener {
    void onStartDate(LocalDate startDate);
}
