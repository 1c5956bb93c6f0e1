package listeners;

import java.util.Date;

/**
 * Receives the day picked in a date picker.
 */
public interface DatePickerListener {
    void onDateSelected(Date date);
}
