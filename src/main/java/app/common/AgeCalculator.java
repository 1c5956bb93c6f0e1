/*
 * Turns a "yyyy-MM-dd" birth date string into an age measured against the current clock. Both
 * public methods parse with a US-locale formatter and pass the Date to calculateAge, which splits
 * the gap into years, months and days and wraps them in an Age. A parse failure is printed and
 * swallowed, so the caller gets null or an empty string instead of an exception.
 */
package app.common;

import com.dornedex.daktarbhai.model.LoginModel.Age;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class AgeCalculator {

    /**
     * Returns the Age's getAge() text, or null when dateOfBirth cannot be parsed.
     */
    public static String formatAge(String dateOfBirth) {

        String DATE_FORMAT = "yyyy-MM-dd";
        String age = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        try {
            Date convertedDate = dateFormat.parse(dateOfBirth);
            age = calculateAge(convertedDate).getAge();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return age;

    }

    /**
     * Returns only the year count; unlike formatAge, a parse failure yields an empty string rather
     * than null.
     */
    public static String getYearsFromDate(String dateOfBirth) {

        String DATE_FORMAT = "yyyy-MM-dd";
        String age = "";

        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(DATE_FORMAT, Locale.US);

        try {
            Date convertedDate = dateFormat.parse(dateOfBirth);
            age = String.valueOf(calculateAge(convertedDate).getYears());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return age;

    }

    /**
     * Works from calendar fields in the default time zone: month and year differences first, then
     * a borrow when today's day of month is earlier than the birth day. Example: born on day 20 of
     * month 5, today day 10 of month 3 of a later year: month_diff is 3 - 5 = -2, so one year is
     * dropped and months become 12 - 5 + 3 = 10, then 9 because day 10 comes before day 20.
     */
    private static Age calculateAge(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        long todayDateMillis = System.currentTimeMillis();
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(todayDateMillis);
        int currentMonth = currentCal.get(Calendar.MONTH) + 1;
        int birthMonth = cal.get(Calendar.MONTH) + 1;
        int month_diff = currentMonth - birthMonth;
        int year_diff = currentCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        if (month_diff < 0) {
            year_diff--;
            month_diff = 12 - birthMonth + currentMonth;
            if (currentCal.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))
                month_diff--;
        } else if (month_diff == 0) {
            if (currentCal.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) {
                year_diff--;
                month_diff = 11;
            }
        } else if (currentCal.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) {
            month_diff--;
        }
        int days;
        if (currentCal.get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH)) {
            days = currentCal.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
        } else if (currentCal.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) {
            // Borrows the length of the month before today: if it has 28 days, 28 - 20 + 10 gives
            // 18 days.
            int todaysDay = currentCal.get(Calendar.DAY_OF_MONTH);
            currentCal.add(Calendar.MONTH, -1);
            int daysInPreviousMonth = currentCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int birthDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            days = daysInPreviousMonth - birthDayOfMonth + todaysDay;
        } else {
            days = 0;
            if (month_diff == 12) {
                year_diff++;
                month_diff=0;
            }
        }

        return new Age(days, month_diff, year_diff);
    }
}
