/*
 * Converts date and time strings between formats and into millisecond values. The static helpers
 * forward to one shared DateFormatter, whose methods build fresh SimpleDateFormat instances on
 * each call. Parse failures are caught rather than passed on: display methods return the input
 * unchanged, millisecond methods return 0 and toTimeOfDay returns null, while addDaysTo counts
 * from the current time.
 */
package app.util.time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
   /**
    * The one shared instance; the null marker argument just delegates to the private constructor.
    */
   public static final DateFormatter FORMATTER = new DateFormatter(null);

   @NotNull
   public static final String formatShortDate(@NotNull String rawDate) {
      return FORMATTER.toShortDisplay(rawDate);
   }

   @NotNull
   public static final String formatLongDate(@NotNull String rawDate) {
      return FORMATTER.toLongDisplay(rawDate);
   }

   public static final class DateFormatter {
      public DateFormatter(DefaultConstructorMarker marker) {
         this();
      }

      private DateFormatter() {
      }

      @NotNull
      public final String addDaysTo(@NotNull String dateString, int days) {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
         Calendar c = Calendar.getInstance();

         try {
            // On a parse failure the calendar keeps the current time, so the days are added to
            // now.
            c.setTime(sdf.parse(dateString));
         } catch (ParseException e) {
            e.printStackTrace();
         }

         // Calendar.add carries over month and year boundaries, and a negative count moves
         // backwards.
         c.add(Calendar.DAY_OF_MONTH, days);
         sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
         String result = sdf.format(c.getTime());
         Intrinsics.checkNotNullExpressionValue(result, "sdf1.format(c.time)");
         return result;
      }

      @NotNull
      public final String toShortDisplay(@NotNull String dateValue) {
         SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
         SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
         SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
         // Only the leading "yyyy-MM-dd" is read; a trailing time part is ignored because parse
         // stops once the pattern is matched.
         SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         Date parsed = null;

         try {
            parsed = inputParser.parse(dateValue);
         } catch (ParseException e) {
            e.printStackTrace();
         }

         if (parsed == null) {
            return dateValue;
         }

         // Gives an English abbreviated month, a two-digit day and the year, in the shape "MMM dd,
         // yyyy".
         return monthNameFormat.format(parsed) + " " + dayMonthFormat.format(parsed) + ", " + yearFormat.format(parsed);
      }

      @NotNull
      public final String toLongDisplay(@NotNull String dateValue) {
         Intrinsics.checkNotNullParameter(dateValue, "dateValue");
         // Same steps as toShortDisplay, except that the full English month name is written.
         SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
         SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
         SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
         SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         Date parsed = null;

         try {
            parsed = inputParser.parse(dateValue);
         } catch (ParseException e) {
            e.printStackTrace();
         }

         if (parsed == null) {
            return dateValue;
         } else {
            return monthNameFormat.format(parsed) + " " + dayMonthFormat.format(parsed) + ", " + yearFormat.format(parsed);
         }
      }

      public final long toDateTimeMillis(@NotNull String input) {
         Intrinsics.checkNotNullParameter(input, "input");
         // The literal "current" returns the present time instead of parsing.
         if (input.contentEquals("current")) {
            return System.currentTimeMillis();
         } else {
            long dateMillis = 0L;
            // A date with no space is taken as midnight of that day.
            if (!StringsKt.contains(input, " ", false)) {
               input = input + " 00:00:00";
            }

            // Unlike the other parsers here, this one uses the device's default locale.
            SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();

            try {
               Date date = inputParser.parse(input);
               if (date != null) {
                  calendar.setTime(date);
                  dateMillis = calendar.getTimeInMillis();
               }
            } catch (Exception exception) {
               Log.e("exception: ", exception.toString());
            }

            // Stays 0 when parsing fails or yields null.
            return dateMillis;
         }
      }

      public final long toTimeMillis(@NotNull String time) {
         // The pattern has no date, so the parsed time falls on the epoch day and the result
         // counts from that day rather than today.
         SimpleDateFormat inputParser = new SimpleDateFormat("hh:mm a", Locale.US);
         Calendar calendar = Calendar.getInstance();
         long result = 0L;

         try {
            Date date = inputParser.parse(time);
            if (date == null) {
               return 0L;
            }

            calendar.setTime(date);
            result = calendar.getTimeInMillis();
         } catch (Exception exception) {
            Log.e("exception: ", exception.toString());
         }

         return result;
      }

      @Nullable
      public final Date toTimeOfDay(@NotNull String timestamp) {
         SimpleDateFormat outputParser = new SimpleDateFormat("HH:mm", Locale.US);
         SimpleDateFormat inputParser = new SimpleDateFormat("hh:mm a", Locale.US);
         Date date = null;

         try {
            Date temp = inputParser.parse(timestamp);
            // Formatting as "HH:mm" and parsing back gives a 24-hour time on the epoch day with no
            // seconds, comparable with FrequencyUtils.parseTime values; "02:30 PM" becomes 14:30.
            return temp == null ? null : outputParser.parse(outputParser.format(temp));
         } catch (ParseException e) {
            e.printStackTrace();
            return date;
         }
      }
   }
}
