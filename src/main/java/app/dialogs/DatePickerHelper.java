/*
 * Opens a date dialog that writes the chosen day into an EditText as zero-padded year-month-day
 * text, and reads that same text back to preset the dialog the next time it opens. The selectable
 * span runs from tomorrow, or from a fixed later day during one hard-coded stretch, up to fifteen
 * days after the moment of the call.
 */
package app.dialogs;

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
     * Calendar months are zero-based, so the month is shifted up by one before padding; month 2
     * and day 5 become "-03-05".
     */
    private static void setDateText(EditText editText, DatePicker picker, int year, int month, int day){

        String yearS = String.valueOf(year);
        String monthS = (month+1) < 10?"0" + (month+1):"" + (month+1);
        String dayS = day < 10?"0" + day:day + "";
        editText.setText(yearS + '-' + monthS + '-' + dayS);

    }

    public void showDatePicker(EditText editText) {
        Calendar calendar = Calendar.getInstance();

        int initYear, initMonth, initDay;
        // Non-empty text must have the form setDateText writes, because it is split on '-' into
        // three integers. The month is shifted back to zero-based for the dialog.
        if(editText.getText().toString().isEmpty()){
            initYear = calendar.get(Calendar.YEAR);
            initMonth = calendar.get(Calendar.MONTH);
            initDay = calendar.get(Calendar.DAY_OF_MONTH);
        }else {
            String[] split = editText.getText().toString().split("-");
            initYear = Integer.parseInt(split[0]);
            initMonth = Integer.parseInt(split[1]) - 1;
            initDay = Integer.parseInt(split[2]);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this.context,
                (view, year, month, day) -> setDateText(editText, view, year, month, day),
                initYear,
                initMonth,
                initDay);

        // 1296000000 ms is 15 × 86400000, fifteen days past the time captured in calendar at the
        // top of the method.
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // at most 15 days ahead
        datePicker.setMaxDate(calendar.getTimeInMillis() + 1296000000L);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        // before 16 April 2024 the earliest selectable date is 16 April, otherwise tomorrow
        if(!(day < 16 && month == 3 && year == 2024)){
            // 86400000 ms is one day, so the earliest pick is this time tomorrow.
            datePicker.setMinDate(calendar.getTimeInMillis() + 86400000L);
        }else{
            // Moves the minimum forward by (16 - day) days; day 10 gives 6 × 86400000 = 518400000
            // ms. Day is at least 1, so the int product is at most 15 days and stays within int
            // range.
            datePicker.setMinDate(calendar.getTimeInMillis() + ((16 - day) * 86400000));
        }

        datePickerDialog.show();

    }

}
