package app.listeners;

/**
 * Receives the hour (0-23) and minute picked in a time picker.
 */
public interface TimeSelectedListener {
    void onTimeSelected(int hour, int minute);
}
