/*
 * A dialog fragment that opens the platform date picker on a given date or today, and can limit
 * the pick to min and max bounds. onCreateDialog builds the dialog with this fragment as its
 * listener. onDateSet then receives the user's choice and forwards it to the callback. Every
 * setting is passed to the constructor and held in final fields.
 */
package app.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DatePickerFragment extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {
   /**
    * Invoked as (year, month, day), which is the reverse of the constructor's day, month, year
    * order.
    */
   private final Function3<Integer, Integer, Integer, Unit> listener;
   private final Integer day;
   private final Integer month;
   private final Integer year;
   private final Long minDate;
   private final Long maxDate;

   @Override
   public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      // DatePicker months are zero-based, the listener gets them one-based
      if(this.listener != null) {
         this.listener.invoke(year, month + 1, dayOfMonth);
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Calendar calendar = Calendar.getInstance();
      // A null field falls back to today's value, so month stays zero-based here.
      int year = this.year == null?calendar.get(Calendar.YEAR):this.year.intValue();
      int month = this.month == null?calendar.get(Calendar.MONTH):this.month.intValue();
      int day = this.day == null?calendar.get(Calendar.DAY_OF_MONTH):this.day.intValue();
      // Passing this fragment as the listener sends the user's choice to onDateSet.
      DatePickerDialog datePicker = new DatePickerDialog(this.requireContext(), this, year, month, day);
      // Bounds are epoch milliseconds. Each bound is applied only when it is given, so either end
      // can stay open.
      Long limit = this.minDate;
      if(limit != null) {
         long minMillis = limit.longValue();
         datePicker.getDatePicker().setMinDate(minMillis);
      }

      limit = this.maxDate;
      if(limit != null) {
         long maxMillis = limit.longValue();
         datePicker.getDatePicker().setMaxDate(maxMillis);
      }

      return datePicker;
   }

   /**
    * Used by the framework when it rebuilds this fragment; the listener and limits are not
    * available then.
    */
   public DatePickerFragment() {
      this(null, null, null, null, null, null);
   }

   /**
    * month goes to the dialog unchanged, so pass it zero-based: 0 opens January. Any null date
    * part falls back to today's value.
    */
   public DatePickerFragment(Function3<Integer, Integer, Integer, Unit> listener, Integer day, Integer month, Integer year, Long minDate, Long maxDate) {
      super();
      this.listener = listener;
      this.day = day;
      this.month = month;
      this.year = year;
      this.minDate = minDate;
      this.maxDate = maxDate;
   }
}
