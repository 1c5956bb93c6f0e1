/*
 * Converts between 24-hour and 12-hour time strings, and shows a 12-hour TimePickerDialog for an
 * EditText. The dialog starts at the "hh:mm a" time already in the field, converted to hour and
 * minute, or at the current time when the field is empty. The chosen time is written back as
 * zero-padded "hh:mm AM" or "hh:mm PM".
 */
package helpers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerHelper {

    private final Context context;
    /**
     * Holds the AM/PM marker of the last time written by setTimeText. Nothing else reads it.
     */
    private String selectedAmPm;

    public TimePickerHelper(Context context) {
        this.context = context;
    }

    /**
     * Parses "HH:mm" and reformats it with a US-locale AM/PM marker. Example: "14:30" becomes
     * "02:30 PM", and "00:15" becomes "12:15 AM".
     */
    public static String convert24To12(String time24) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.US);

        Date date = null;

        try {
            date = inputFormat.parse(time24);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date);
    }


    private void setTimeText(EditText editText, TimePicker timePicker, int hour, int minute) {
        String hourStr, minuteStr;
        int hour12 = hour;

        // Hour 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and become PM, and 1 to 11 stay
        // AM. Example: 13:05 is written as "01:05 PM".
        if (hour == 0) {
            hour12 += 12;
            selectedAmPm = "AM";
        } else if (hour == 12) {
            selectedAmPm = "PM";
        } else if (hour > 12) {
            hour12 -= 12;
            selectedAmPm = "PM";
        } else {
            selectedAmPm = "AM";
        }

        if (hour12 < 10) {
            hourStr = "0" + hour12;
        } else {
            hourStr = "" + hour12;
        }

        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = "" + minute;
        }

        String time12 = hourStr + ":" + minuteStr + " " + selectedAmPm;
        editText.setText(time12);
    }

    public void showTimePicker(EditText editText) {
        int hour, minute;
        Calendar cal = Calendar.getInstance();

        // The field text goes through a 24-hour "HH:mm:ss" string so hour and minute can be split
        // out. Example: "01:05 PM" becomes "13:05:00", giving 13 and 5. If parsing fails, time24
        // stays "00:00:00" and the picker opens at midnight.
        if (!editText.getText().toString().isEmpty() && editText.getText().toString() != null) {
            String time = editText.getText().toString();
            SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            String time24 = "00:00:00";

            try {
                time24 = outputFormat.format(inputFormat.parse(time));
            } catch (Exception es) {
                es.printStackTrace();
            }

            String[] res = time24.split(":");
            hour = Integer.parseInt(res[0]);
            minute = Integer.parseInt(res[1]);
        } else {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
        }

        // The false argument shows the dialog in 12-hour mode.
        new TimePickerDialog(this.context, (view, hourOfDay, selectedMinute) -> setTimeText(editText, view, hourOfDay, selectedMinute), hour, minute, false).show();
    }
}
