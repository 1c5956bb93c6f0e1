/*
 * Converts clock times between 12-hour and 24-hour text, builds a default list of scheduled times,
 * and splits time and list strings into numbers. Parsers are created fresh on each call. Time
 * parsing failures return an empty string, a fallback number, or the current hour or minute, while
 * parseTakenCount lets its errors reach the caller. The split helpers drop trailing empty tokens
 * before reading one, so "12:" splits to just "12".
 */
package app.util.time;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.common.CommonUtils;

import com.dornedex.daktarbhai.model.reminder_model.TimeScheduler;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class TimeUtils {
   /**
    * Single shared instance; the static members need none.
    */
   public static final TimeUtils INSTANCE = new TimeUtils();
   private TimeUtils() {}

   public static final boolean hasMinuteGap(@NotNull String startTime, @NotNull String endTime) {
      // Both times are parsed onto the same epoch day, so their difference is the clock gap alone.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
      boolean flag = false;

      try {
         Date startDate = simpleDateFormat.parse(startTime);
         Date endDate = simpleDateFormat.parse(endTime);
         if (startDate == null || endDate == null) {
            return false;
         }

         // End minus start, so only an end later than the start gives a positive gap.
         long diff = endDate.getTime() - startDate.getTime();
         long minutes = diff / 60000L % 60L;
         if (minutes > 0L) {
            flag = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return flag;
   }

   @NotNull
   public static final String to24Hour(@NotNull String time) {
      SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm", Locale.US);
      SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a", Locale.US);
      String value = "";

      try {
         Date temp = inFormat.parse(time);
         // "02:30 PM" becomes "14:30"; an unparsable input returns "".
         return temp == null ? "" : outFormat.format(temp);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      return value;
   }

   @NotNull
   public static final String to12Hour(@NotNull String time) {
      SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
      SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
      Date date = null;

      try {
         // "14:30" becomes "02:30 PM"; an unparsable input returns "".
         date = inputFormat.parse(time);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      String formatted;
      if (date == null) {
         formatted = "";
      } else {
         formatted = displayFormat.format(date);
         Intrinsics.checkNotNullExpressionValue(formatted, "displayFormat.format(date)");
      }

      return formatted;
   }

   @NotNull
   public static final String currentTime() {
      Calendar c = Calendar.getInstance();
      // Current hour and minute in 24-hour form.
      SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
      String formatted = df.format(c.getTime());
      Intrinsics.checkNotNullExpressionValue(formatted, "df.format(c.time)");
      return formatted;
   }

   @NotNull
   public static final String addToTime(int hour, int minute, int addHours, int addMinutes) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, 0);
      // Calendar.add rolls across midnight, so 23:50 plus 20 minutes leaves hour 0 and minute 10
      // before padding.
      calendar.add(Calendar.HOUR_OF_DAY, addHours);
      calendar.add(Calendar.MINUTE, addMinutes);
      return CommonUtils.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
              + CommonUtils.padTwoDigits(calendar.get(Calendar.MINUTE));
   }

   @NotNull
   public final ArrayList buildSchedule(int itemCount) {
      ArrayList list = new ArrayList();
      int current = 8;
      // Integer division spreads entries over 18 hours from 08:00, and two entries use a 12-hour
      // step instead; itemCount 3 gives step 6 and "8:00 AM", "2:00 PM", "8:00 PM", while 4 gives
      // step 4 with a "12:00 PM" entry.
      int step = 18 / itemCount;
      String meridiem = "AM";
      if (itemCount == 2) {
         step = 24 / itemCount;
      }

      for (int i = 0; i < itemCount; ++i) {
         if (i == 0) {
            // Each TimeScheduler gets the text time and the value 1.
            list.add(new TimeScheduler(current + ":00 " + meridiem, 1));
         } else {
            current += step;
            // the running hour keeps counting past 12; only the shown hour wraps
            int displayHour = current > 12 ? current - 12 : current;

            meridiem = amPmFor(current);
            list.add(new TimeScheduler(displayHour + ":00 " + meridiem, 1));
         }
      }

      return list;
   }

   @NotNull
   public final String amPmFor(int hour) {
      // Noon counts as PM, so 12 gives "PM" and 11 gives "AM".
      return hour >= 12 ? "PM" : "AM";
   }

   @NotNull
   public final String currentDate() {
      Calendar calendar = Calendar.getInstance();
      // Gives "yyyy-MM-dd".
      return calendar.get(Calendar.YEAR) +
              "-" +
              formatMonthDay(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
   }

   public final int parseHour(@NotNull String time) {
      Intrinsics.checkNotNullParameter(time, "time");

      try {
         if (StringsKt.contains(time, ":", false)) {
            // Splits on colons, trims trailing empty tokens and parses the first token, so "09:45"
            // gives 9; "::" leaves no token and its index error lands in the catch.
            List tokens = (new Regex(":")).split(time, 0);
            Iterable trimmed;
            if (!tokens.isEmpty()) {
               ListIterator iterator = tokens.listIterator(tokens.size());

               while (iterator.hasPrevious()) {
                  if (((String) iterator.previous()).length() != 0) {
                     trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                     return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[0]);
                  }
               }
            }

            trimmed = CollectionsKt.emptyList();
            return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[0]);
         }
      } catch (Exception localException) {
         // Any parse or index error returns this fixed hour.
         return 22;
      }

      // Input without a colon yields the current hour.
      return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
   }

   public final int parseMinute(@NotNull String time) {
      Intrinsics.checkNotNullParameter(time, "time");

      try {
         if (StringsKt.contains(time, ":", false)) {
            List tokens = (new Regex(":")).split(time, 0);
            Iterable trimmed;
            if (!tokens.isEmpty()) {
               ListIterator iterator = tokens.listIterator(tokens.size());

               while (iterator.hasPrevious()) {
                  if (((String) iterator.previous()).length() != 0) {
                     trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                     // Reads the second token, so "09:45" gives 45; "12:" trims to one token, and
                     // a token with extra text such as "45 PM" fails parseInt, both returning 0.
                     return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[1]);
                  }
               }
            }

            trimmed = CollectionsKt.emptyList();
            return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[1]);
         }
      } catch (Exception localException) {
         return 0;
      }

      // Input without a colon yields the current minute.
      return Calendar.getInstance().get(Calendar.MINUTE);
   }

   @NotNull
   public final String formatMonthDay(int calendarMonth, int day) {
      // Calendar months count from 0, so month 0 and day 7 give "01-07".
      int resolvedMonth = calendarMonth + 1;
      String monthString = resolvedMonth < 10 ? "0" + resolvedMonth : "" + resolvedMonth;
      String dayString = day < 10 ? "0" + day : "" + day;
      if (resolvedMonth == 0) {
         monthString = "01";
      }

      return monthString + '-' + dayString;
   }

   @NotNull
   public final String formatTime12h(int hour, int minute) {
      // Hours from 12 are PM and hours above 12 drop by 12, so 14 and 5 give "2:05 PM" and 12 and
      // 30 give "12:30 PM".
      String meridiem = hour >= 12 ? "PM" : "AM";
      int resolvedHour = hour > 12 ? hour - 12 : hour;
      String minuteString = minute < 10 ? "0" + minute : "" + minute;
      return resolvedHour + ":" + minuteString + " " + meridiem;
   }

   public final int countItems(@NotNull String value) {
      Intrinsics.checkNotNullParameter(value, "timing");
      // Counts comma-separated entries after dropping trailing empty ones: "a,b," gives 2, "a,,b"
      // gives 3 and "" gives 0.
      List tokens = (new Regex(",")).split(value, 0);
      Iterable trimmed;
      if (!tokens.isEmpty()) {
         ListIterator iterator = tokens.listIterator(tokens.size());

         while (iterator.hasPrevious()) {
            if (((String) iterator.previous()).length() != 0) {
               trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
               return ((String[]) ((Collection) trimmed).toArray(new String[0])).length;
            }
         }
      }

      trimmed = CollectionsKt.emptyList();
      return ((String[]) ((Collection) trimmed).toArray(new String[0])).length;
   }

   public final int parseTakenCount(@NotNull String value) {
      Intrinsics.checkNotNullParameter(value, "taken");
      // Splits on single spaces and parses the second token, so "taken 3" gives 3; a missing
      // second token or a non-number throws to the caller.
      List tokens = (new Regex(" ")).split(value, 0);
      Iterable trimmed;
      if (!tokens.isEmpty()) {
         ListIterator iterator = tokens.listIterator(tokens.size());

         while (iterator.hasPrevious()) {
            if (((String) iterator.previous()).length() != 0) {
               trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
               return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[1]);
            }
         }
      }

      trimmed = CollectionsKt.emptyList();
      return Integer.parseInt(((String[]) ((Collection) trimmed).toArray(new String[0]))[1]);
   }
}
