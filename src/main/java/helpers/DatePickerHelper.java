/*
 * Opens a DatePickerDialog for an EditText and writes the chosen date back into it as zero-padded
 * year-month-day. The dialog starts at the date already in the field, parsed from "-" or "/"
 * separated year, month and day, or at today when the field is empty. Dates after the current time
 * cannot be picked.
 */
package helpers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class DatePickerHelper {
    private final Context context;

    public DatePickerHelper(Context context) {
        this.context = context;
    }

    /**
     * The picker's month is zero-based, so 1 is added before padding. Example: year 2000, month 2,
     * day 5 gives "2000-03-05".
     */
    private static void setDateText(EditText editText, DatePicker datePicker, int year, int month, int dayOfMonth) {
        String formatted_date = "";
        String monthStr = "";
        String dateStr = "";

        if (month + 1 < 10) {
            monthStr = "0" + (month + 1);
        } else {
            monthStr = "" + (month + 1);
        }

        if (dayOfMonth < 10) {
            dateStr = "0" + dayOfMonth;
        } else {
            dateStr = "" + dayOfMonth;
        }

        formatted_date = year + "-" + monthStr + "-" + dateStr;
        editText.setText(formatted_date);
    }

    public void showDatePicker(EditText editText) {
        Calendar cal = Calendar.getInstance();
        int year, month, date;

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        date = cal.get(Calendar.DATE);

        // Parts are read as year, month and day, and the month drops by 1 for the picker. Text
        // with neither separator keeps today. Non-numeric parts throw NumberFormatException, and
        // fewer than three parts throw ArrayIndexOutOfBoundsException.
        if (!editText.getText().toString().isEmpty()) {
            if (editText.getText().toString().contains("-")) {
                String[] res = editText.getText().toString().split("-");

                year = Integer.parseInt(res[0]);
                month = Integer.parseInt(res[1]) - 1;
                date = Integer.parseInt(res[2]);
            } else if (editText.getText().toString().contains("/")) {
                String[] res = editText.getText().toString().split("/");

                year = Integer.parseInt(res[0]);
                month = Integer.parseInt(res[1]) - 1;
                date = Integer.parseInt(res[2]);
            }
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this.context, (view, selectedYear, selectedMonth, dayOfMonth) -> setDateText(editText, view, selectedYear, selectedMonth, dayOfMonth), year, month, date);

        // cal still holds the current time, because only the local fields were reseeded, so future
        // dates are blocked.
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }
}
