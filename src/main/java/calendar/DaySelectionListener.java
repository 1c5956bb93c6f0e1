package calendar;

/**
 * Tells the calendar whether a day cell became the selected one.
 */
public interface DaySelectionListener {
    void onSelectionChanged(boolean isNewSelection);
}
