/*
 * Builds TimeFrequency slot values from times of day and writes slot quantities as text.
 * formatFrequency and its pair, triple and four-way variants write the per-slot quantities
 * separated by "+", and only the four-way one adds a night slot. toThreeSlotFrequency and
 * toFourSlotFrequency place a time into one slot with the given count. They compare against
 * boundaries built by parseTime, so the given Date must come from an "HH:mm" parse as well.
 */
package app.util.time;

import kotlin.jvm.internal.Intrinsics;

import com.dornedex.daktarbhai.model.reminder_model.TimeFrequency;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FrequencyUtils {
  /**
   * Single shared instance; the constructor is private.
   */
  public static final FrequencyUtils INSTANCE = new FrequencyUtils();
  private FrequencyUtils() {}

  @NotNull
  public final String formatFrequency(@NotNull TimeFrequency checker) {
     Intrinsics.checkNotNullParameter(checker, "checker");
     // Writes the morning, afternoon and evening quantities in that order, so 1, 0 and 1 give
     // "1+0+1".
     return checker.getMorningQuantity() +
             "+" +
             checker.getAfternoonQuantity() +
             "+" +
             checker.getEveningQuantity();
  }

  @NotNull
  public final String formatFrequencyPair(@NotNull TimeFrequency checker1, @NotNull TimeFrequency checker2) {
     Intrinsics.checkNotNullParameter(checker1, "checker1");
     Intrinsics.checkNotNullParameter(checker2, "checker2");
     StringBuilder sb = new StringBuilder();
     // The two quantities of a slot are added before being appended, so with numeric quantities
     // morning values 1 and 0 write "1" for that slot.
     sb.append(checker1.getMorningQuantity() + checker2.getMorningQuantity());
     sb.append("+");
     sb.append(checker1.getAfternoonQuantity() + checker2.getAfternoonQuantity());
     sb.append("+");
     sb.append(checker1.getEveningQuantity() + checker2.getEveningQuantity());
     return sb.toString();
  }

  @NotNull
  public final String formatFrequencyTriple(@NotNull TimeFrequency checker1,
                                            @NotNull TimeFrequency checker2,
                                            @NotNull TimeFrequency checker3) {
     Intrinsics.checkNotNullParameter(checker1, "checker1");
     Intrinsics.checkNotNullParameter(checker2, "checker2");
     Intrinsics.checkNotNullParameter(checker3, "checker3");
     StringBuilder sb = new StringBuilder();
     // Same per-slot sum over three values; evening quantities 1, 1 and 0 write "2".
     sb.append(checker1.getMorningQuantity() +
                     checker2.getMorningQuantity() +
                     checker3.getMorningQuantity());
     sb.append("+");
     sb.append(checker1.getAfternoonQuantity() +
                     checker2.getAfternoonQuantity() +
                     checker3.getAfternoonQuantity());
     sb.append("+");
     sb.append(checker1.getEveningQuantity() +
                     checker2.getEveningQuantity() +
                     checker3.getEveningQuantity());
     return sb.toString();
   }

  @NotNull
  public static final String formatFourFrequencies(@NotNull TimeFrequency checker1,
                                                   @NotNull TimeFrequency checker2,
                                                   @NotNull TimeFrequency checker3,
                                                   @NotNull TimeFrequency checker4) {
     Intrinsics.checkNotNullParameter(checker1, "checker1");
     Intrinsics.checkNotNullParameter(checker2, "checker2");
     Intrinsics.checkNotNullParameter(checker3, "checker3");
     Intrinsics.checkNotNullParameter(checker4, "checker4");
     StringBuilder sb = new StringBuilder();
     sb.append(checker1.getMorningQuantity() +
                     checker2.getMorningQuantity() +
                     checker3.getMorningQuantity() +
                     checker4.getMorningQuantity());
     sb.append("+");
     sb.append(checker1.getAfternoonQuantity() +
                     checker2.getAfternoonQuantity() +
                     checker3.getAfternoonQuantity() +
                     checker4.getAfternoonQuantity());
     sb.append("+");
     sb.append(checker1.getEveningQuantity() +
                     checker2.getEveningQuantity() +
                     checker3.getEveningQuantity() +
                     checker4.getEveningQuantity());
     // Only this variant writes a fourth, night slot.
     sb.append("+");
     sb.append(checker1.getNightQuantity() +
                     checker2.getNightQuantity() +
                     checker3.getNightQuantity() +
                     checker4.getNightQuantity());
     return sb.toString();
   }

  @NotNull
  public static final TimeFrequency toThreeSlotFrequency(@NotNull Date date, int count) {
     Intrinsics.checkNotNullParameter(date, "date");
     TimeFrequency frequency = new TimeFrequency();
     // Boundaries are exclusive, so this branch covers 05:00 through 11:59; a time of 13:30 falls
     // to the afternoon branch and sets only that slot's flag and quantity.
     if (date.after(parseTime("4:59")) && date.before(parseTime("12:00"))) {
       frequency.setMorning(true);
       frequency.setMorningQuantity(count);
     } else if (date.after(parseTime("11:59")) && date.before(parseTime("18:00"))) {
       frequency.setAfternoon(true);
       frequency.setAfternoonQuantity(count);
     } else if (date.after(parseTime("17:59")) || date.before(parseTime("5:00"))) {
       frequency.setEvening(true);
       frequency.setEveningQuantity(count);
     }

     return frequency;
  }

  @NotNull
  public static final TimeFrequency toFourSlotFrequency(@NotNull Date date, int count) {
     Intrinsics.checkNotNullParameter(date, "date");
     TimeFrequency frequency = new TimeFrequency();
     // Four slots: 05:00–09:59 morning, 10:00–14:59 afternoon, 15:00–19:59 evening, and
     // 20:00–04:59 night.
     if (date.after(parseTime("4:59")) && date.before(parseTime("10:00"))) {
       frequency.setMorning(true);
       frequency.setMorningQuantity(count);
     } else if (date.after(parseTime("9:59")) && date.before(parseTime("15:00"))) {
       frequency.setAfternoon(true);
       frequency.setAfternoonQuantity(count);
     } else if (date.after(parseTime("14:59")) && date.before(parseTime("20:00"))) {
       frequency.setEvening(true);
       frequency.setEveningQuantity(count);
     } else if (date.after(parseTime("19:59")) || date.before(parseTime("5:00"))) {
       frequency.setNight(true);
       frequency.setNightQuantity(count);
     }

     return frequency;
  }

  @NotNull
  public static final Date parseTime(@NotNull String date) {
    // Dates parsed from "HH:mm" fall on the epoch day, so they compare correctly only with times
    // parsed the same way.
    SimpleDateFormat inputParser = new SimpleDateFormat("HH:mm", Locale.US);

    Date parsed;
    try {
       parsed = inputParser.parse(date);
       Intrinsics.checkNotNullExpressionValue(parsed, "{\n            inputParser.parse(date)\n        }");
    } catch (ParseException e) {
       // An unparsable boundary becomes the epoch instant instead of throwing.
       parsed = new Date(0L);
    }

    return parsed;
  }
}
