/*
 * Opens a date dialog preset from a year-month-day value already in a text field, or from today
 * when the field holds no such value. The chosen date is written back into the same field as
 * zero-padded year-month-day text. The helper keeps only the Context the dialog needs. Each
 * showDatePicker call builds a new dialog whose listener passes the picked values to
 * setFormattedDate.
 */
package datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

public class DatePickerHelper {

    private final Context context;

    public DatePickerHelper(Context context) {
        this.context = context;
    }

    /**
     * The picker counts months from 0, so one is added before padding: month index 2 becomes "03",
     * and day 7 becomes "07".
     */
    private static void setFormattedDate(TextInputEditText editText, @NonNull DatePicker datePickerView, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        editText.setText(year + "-" + (monthStr) + "-" + dayStr);
    }

    public void showDatePicker(TextInputEditText editText) {

        int year;
        int month;
        int day;

        Log.d("CustomDatePicker", "setEditableDatePicker: ");
        final Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Only text with at least three dash-separated parts is parsed. If a part is not a number,
        // the values parsed before it stay and the rest keep today's values.
        if (editText.getText() != null && !editText.getText().toString().isEmpty() &&
                editText.getText().toString().split("-").length > 2
        ) {
            String[] dateList = editText.getText().toString().split("-");


            try {

                year = Integer.parseInt(dateList[0]);
                month = Integer.parseInt(dateList[1]) - 1;
                day = Integer.parseInt(dateList[2]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        DatePickerDialog dialog = new DatePickerDialog(context, (view, selectedYear, selectedMonth, dayOfMonth) -> {
            setFormattedDate(editText, view, selectedYear, selectedMonth, dayOfMonth);

        }, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        // The latest selectable day is the moment read into calendar above, so future dates cannot
        // be picked.
        datePicker.setMaxDate(calendar.getTimeInMillis());


        dialog.show();
    }
}
