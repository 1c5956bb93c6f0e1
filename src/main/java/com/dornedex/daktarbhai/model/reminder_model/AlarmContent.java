/*
 * Models one medicine reminder and turns it into exact alarms aimed at AlarmBroadcastReceiver.
 * timeFrequency holds comma-separated times; scheduleReminderForFullDay and
 * cancelReminderForFullDay split it and call scheduleReminder or cancelReminder once per entry.
 * Both single-time methods build the PendingIntent with the same request code from medicineID and
 * the time, and PendingIntent matching ignores extras, so a cancel finds what a schedule created.
 * isEnable is set to 1 once an alarm is armed and to 0 on cancel, while syncStatus changes only
 * through its setter.
 */
package com.dornedex.daktarbhai.model.reminder_model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;

import ch.TimeUtils;

import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver;

import java.util.Calendar;
import java.util.Date;

import qb.FieldExpose;
import qb.FieldName;

@Keep
public class AlarmContent {

    @FieldExpose
    @FieldName("id")
    private int id;

    @FieldExpose
    @FieldName("membership_id")
    private int userId;

    @FieldExpose
    @FieldName("medicine_code")
    private String medicineCode;

    @FieldExpose
    @FieldName("medicine_id")
    private String medicineID;

    @FieldExpose
    @FieldName("joint_time_frequency")
    private String jointTimeFrequency;

    @FieldExpose
    @FieldName("medicine_name")
    private String medicineName;

    @FieldExpose
    @FieldName("start_date")
    private String startDate;

    @FieldExpose
    @FieldName("end_date")
    private String endDate;

    @FieldExpose
    @FieldName("duration")
    private int duration;

    /**
     * Day flags are substring tests on this text, so "Mon,Wed" sets Mon and Wed true and Everyday
     * false; only the exact text "Everyday" sets Everyday.
     */
    @FieldExpose
    @FieldName("week_frequency")
    private String weekFrequency;

    /**
     * Comma-separated times; split(",") does not trim, so any space after a comma reaches
     * TimeUtils.parseDate as part of the time.
     */
    @FieldExpose
    @FieldName("time_frequency")
    private String timeFrequency;

    @FieldExpose
    @FieldName("day_quantity")
    private String dayQuantity;

    @FieldExpose
    @FieldName("dosage_type")
    private String dosageType;

    @FieldExpose
    @FieldName("pill_instruction")
    private String pillInstruction;

    @FieldExpose
    @FieldName("quantity_frequency")
    private String quantityFrequency;

    private int syncStatus;

    /**
     * Set to 1 after scheduleReminder arms an alarm and to 0 after a cancel; an int rather than a
     * boolean.
     */
    private int isEnable;



    /**
     * Leaves every field at its default, so medicineID, the dates and timeFrequency must be filled
     * before any scheduling or cancel call.
     */
    public AlarmContent() {
    }

    public AlarmContent(int id, String medicineID, String medicineName, String startDate, String endDate, int duration, String weekFrequency, String timeFrequency, String jointTimeFrequency, String dayQuantity, String quantityFrequency, String dosageType, String pillInstruction) {
        this.id = id;
        this.medicineID = medicineID;
        this.medicineName = medicineName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duration = duration;
        this.weekFrequency = weekFrequency;
        this.timeFrequency = timeFrequency;
        this.jointTimeFrequency = jointTimeFrequency;
        this.dayQuantity = dayQuantity;
        this.quantityFrequency = quantityFrequency;
        this.dosageType = dosageType;
        this.pillInstruction = pillInstruction;
    }

    /**
     * Same as the constructor above but without id, which stays 0; userId and medicineCode stay
     * unset in both.
     */
    public AlarmContent(String medicineID, String medicineName, String startDate, String endDate, int duration, String weekFrequency, String timeFrequency, String jointTimeFrequency, String dayQuantity, String quantityFrequency, String dosageType, String pillInstruction) {
        this.medicineID = medicineID;
        this.medicineName = medicineName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duration = duration;
        this.weekFrequency = weekFrequency;
        this.timeFrequency = timeFrequency;
        this.jointTimeFrequency = jointTimeFrequency;
        this.dayQuantity = dayQuantity;
        this.quantityFrequency = quantityFrequency;
        this.dosageType = dosageType;
        this.pillInstruction = pillInstruction;
    }

    /**
     * Arms a single exact alarm for the next occurrence of the given time's hour and minute,
     * carrying the day flags, name, time and medicineID as extras. Long.parseLong here is not
     * caught, so a non-numeric medicineID throws to the caller.
     */
    public void scheduleReminder(Context context, String time) {
        long currentTime = TimeUtils.parseMillis("current");
        long startDateTime = TimeUtils.parseMillis(startDate);
        long endDateTime = TimeUtils.parseMillis(endDate);

        // Active only in the half-open window from startDate up to but not including endDate;
        // outside it the alarm for this time is cancelled instead.
        if (currentTime < startDateTime || currentTime >= endDateTime) {
            cancelReminder(context, time);
            return;
        }

        // Only hour and minute are taken from the parsed time; the date part is replaced by
        // today's date further down.
        Date date = TimeUtils.parseDate(time);
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This early return and the ones above leave isEnable unchanged.
        if (alarmManager == null) {
            return;
        }

        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        // Writes the default back into the field, so getWeekFrequency returns "Everyday"
        // afterwards.
        if (weekFrequency == null) {
            weekFrequency = "Everyday";
        }
        intent.putExtra("Everyday", weekFrequency.equals("Everyday"));
        intent.putExtra("Mon", weekFrequency.contains("Mon"));
        intent.putExtra("Tue", weekFrequency.contains("Tue"));
        intent.putExtra("Wed", weekFrequency.contains("Wed"));
        intent.putExtra("Thu", weekFrequency.contains("Thu"));
        intent.putExtra("Fri", weekFrequency.contains("Fri"));
        intent.putExtra("Sat", weekFrequency.contains("Sat"));
        intent.putExtra("Sun", weekFrequency.contains("Sun"));
        intent.putExtra("MEDICINE_REMINDER_TITLE", medicineName);
        intent.putExtra("MEDICINE_REMINDER_TIME", time);
        intent.putExtra("MEDICINE_REMINDER_ID", medicineID);

        // Request code derived from the medicine id and the reminder time
        long baseId = Long.parseLong(medicineID);
        // Worked example: if getTimeOffset returned 480 and medicineID were "12345", requestCode
        // is 12825. The modulo keeps the sum within int range; pairs with equal sums share one
        // PendingIntent, so the later call replaces the earlier alarm.
        int requestCode = (int) ((TimeUtils.getTimeOffset(time) + baseId) % 10000000L);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but replaces its extras with
            // these; FLAG_IMMUTABLE, available from M, states mutability, which apps targeting
            // Android 12 must declare.
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Rebuilds the target as today at the requested hour and minute, with seconds and
        // milliseconds zeroed.
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // A moment already reached moves to tomorrow: at 21:30 with time 20:00 the alarm is set
        // for 20:00 the next day.
        if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On S and later, without exact-alarm permission nothing is scheduled and the
            // reminder is not marked enabled.
            if (alarmManager.canScheduleExactAlarms()) {
                // setExactAndAllowWhileIdle lets the alarm fire even while the device is in Doze.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                return;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
        // Reached only when an alarm was actually set.
        setEnable(1);
    }

    /**
     * Each entry gets its own request code and alarm, and isEnable ends as the last entry that
     * changed it left it. A null timeFrequency throws here.
     */
    public void scheduleReminderForFullDay(Context context) {
        for (String time : timeFrequency.split(",")) {
            scheduleReminder(context, time);
        }
    }

    /**
     * Rebuilds the same request code with a target-only Intent; extras are not part of
     * PendingIntent matching, so this finds the alarm scheduleReminder made.
     */
    public void cancelReminder(Context context, String time) {
        try {
            if (time == null || time.isEmpty()) {
                return;
            }

            Date date = TimeUtils.parseDate(time);
            if (date == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(context, AlarmBroadcastReceiver.class);

            long baseId = Long.parseLong(medicineID);
            int requestCode = (int) ((TimeUtils.getTimeOffset(time) + baseId) % 10000000L);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_NO_CREATE returns null instead of creating one when no matching
                // PendingIntent exists, so nothing is cancelled and isEnable is left as is.
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
            }

            if (alarmManager != null) {
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    setEnable(0);
                }
            }

        } catch (Exception e) {
            // Any failure, such as a non-numeric medicineID, is printed and swallowed, so callers
            // get no signal that cancellation failed.
            e.printStackTrace();
        }
    }

    public void cancelReminderForFullDay(Context context) {
        // Cleared up front so the flag reads 0 even when no entry had a live alarm.
        setEnable(0);
        for (String time : timeFrequency.split(",")) {
            cancelReminder(context, time);
        }
    }


    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getMedicineCode() {
        return medicineCode;
    }

    public String getMedicineID() {
        return medicineID;
    }

    public String getJointTimeFrequency() {
        return jointTimeFrequency;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDuration() {
        return duration;
    }

    public String getWeekFrequency() {
        return weekFrequency;
    }

    public String getTimeFrequency() {
        return timeFrequency;
    }

    public String getDayQuantity() {
        return dayQuantity;
    }

    public String getDosageType() {
        return dosageType;
    }

    public String getPillInstruction() {
        return pillInstruction;
    }

    public String getQuantityFrequency() {
        return quantityFrequency;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Returns the int flag as last set by the scheduling methods or setEnable.
     */
    public int isEnable() {
        return isEnable;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setEnable(int enable) {
        isEnable = enable;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Uses the same half-open start and end window as scheduleReminder, so true here means
     * scheduleReminder will arm rather than cancel.
     */
    public boolean isValid() {
        long currentTime = TimeUtils.parseMillis("current");
        long startDateTime = TimeUtils.parseMillis(startDate);
        long endDateTime = TimeUtils.parseMillis(endDate);
        return currentTime >= startDateTime && currentTime < endDateTime;
    }

    /**
     * Lists every field except isEnable.
     */
    @Override
    public String toString() {
        return "AlarmContent{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", medicineCode='" + medicineCode + '\'' +
                ", medicineID='" + medicineID + '\'' +
                ", jointTimeFrequency='" + jointTimeFrequency + '\'' +
                ", medicineName='" + medicineName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", duration=" + duration +
                ", weekFrequency='" + weekFrequency + '\'' +
                ", timeFrequency='" + timeFrequency + '\'' +
                ", dayQuantity='" + dayQuantity + '\'' +
                ", dosageType='" + dosageType + '\'' +
                ", pillInstruction='" + pillInstruction + '\'' +
                ", quantityFrequency='" + quantityFrequency + '\'' +
                ", syncStatus=" + syncStatus +
                '}';
    }
}
