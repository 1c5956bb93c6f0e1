/*
 * Holds one medicine reminder as read from JSON and arms or disarms its daily alarms through
 * AlarmManager. timeFrequency is a comma-separated list of times. The full-day methods split it
 * and pass each piece to scheduleReminder or cancelReminder. Each time gets its own broadcast
 * PendingIntent for AlarmBroadcastReceiver, keyed by a request code built from medicineID and that
 * time, so scheduling and cancelling must see the same time string to meet the same alarm.
 * isEnable is set to 1 after a schedule and to 0 on cancel.
 */
package com.dornedex.daktarbhai.model.reminder_model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import app.util.time.DateUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver
import java.util.Calendar

@Keep
class MedicineReminder(
    @Expose @SerializedName("medicine_id") var medicineID: String,
    @Expose @SerializedName("medicine_code") var medicineCode: String?,
    @Expose @SerializedName("joint_time_frequency") var jointTimeFrequency: String?,
    @Expose @SerializedName("medicine_name") var medicineName: String?,
    @Expose @SerializedName("start_date") var startDate: String?,
    @Expose @SerializedName("end_date") var endDate: String?,
    @Expose @SerializedName("duration") var duration: Int?,
    @Expose @SerializedName("week_frequency") var weekFrequency: String?,
    @Expose @SerializedName("time_frequency") var timeFrequency: String?,
    @Expose @SerializedName("day_quantity") var dayQuantity: String?,
    @Expose @SerializedName("dosage_type") var dosageType: String?,
    @Expose @SerializedName("pill_instruction") var pillInstruction: String?,
    @Expose @SerializedName("quantity_frequency") var quantityFrequency: String?,
    @Expose @SerializedName("membership_id") var membershipID: Int?,
    @Expose @SerializedName("id") var id: Int?,
    var syncStatus: Int = 0,
    var isEnable: Int = 0,
) {

    /**
     * Cancels only the alarm for one time of day. An unparsable or empty time, or a non-numeric
     * medicineID whose toLong throws, ends quietly with the exception printed.
     */
    private fun cancelReminder(context: Context, time: String?) {
        try {
            if (!time.isNullOrEmpty()) {
                // Returns early without cancelling when the time string cannot be read as a time
                // of day.
                val timePart = DateUtils.FORMATTER.toTimeOfDay(time) ?: return
                val calendar = Calendar.getInstance().also { it.time = timePart }
                try {
                    val alarmService: AlarmManager?
                    val alarmIntent =
                        Intent(context, AlarmBroadcastReceiver::class.java)
                    alarmService =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                    val alarmPendingIntent: PendingIntent?
                    // Same request code as used when the alarm was scheduled
                    val requestCode =
                        ((this.medicineID.toLong() + DateUtils.FORMATTER.toTimeMillis(time)) % 10000000).toInt()
                    // Only look up an existing pending intent, never create one
                    alarmPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // FLAG_NO_CREATE makes getBroadcast return null when no matching intent
                        // exists. Matching ignores extras, so this bare intent finds the one
                        // scheduled with extras when component and request code agree.
                        PendingIntent.getBroadcast(
                            context, requestCode, alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context, requestCode, alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                        )
                    }
                    // When nothing was scheduled for this time, isEnable stays as it was.
                    if (alarmService != null && alarmPendingIntent != null) {
                        alarmService.cancel(alarmPendingIntent)
                        this.isEnable = 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmName("cancelReminderForFullDay")
    fun cancelReminderForFullDay(context: Context) {
        // Cleared up front, so the reminder counts as disabled even if no alarm is found.
        this.isEnable = 0
        // timeFrequency must be non-null or this throws NullPointerException. The pieces are not
        // trimmed, so each must match the string used when scheduling.
        for (time in this.timeFrequency!!.split(",")) {
            cancelReminder(context, time)
        }
    }


    /**
     * Active window is start inclusive and end exclusive, compared with the millis that
     * toDateTimeMillis returns for "current". A null endDate becomes 0, so the reminder is never
     * valid. A null startDate becomes 0 and never blocks.
     */
    @JvmName("isValid")
    fun isValid(): Boolean {
        val current = DateUtils.FORMATTER.toDateTimeMillis("current")
        val start = this.startDate?.let { DateUtils.FORMATTER.toDateTimeMillis(it) } ?: 0L
        val end = this.endDate?.let { DateUtils.FORMATTER.toDateTimeMillis(it) } ?: 0L
        return start <= current && current < end
    }

    /**
     * Arms one daily alarm when the reminder is inside its date window, otherwise cancels any
     * alarm for that time. A null or unparsable time returns without doing either.
     */
    fun scheduleReminder(context: Context, time: String?) {
        val isValid: Boolean
        val current = DateUtils.FORMATTER.toDateTimeMillis("current")
        val start = this.startDate?.let { DateUtils.FORMATTER.toDateTimeMillis(it) } ?: 0L
        val end = this.endDate?.let { DateUtils.FORMATTER.toDateTimeMillis(it) } ?: 0L
        isValid = start <= current && current < end
        // Same window test as isValid: start inclusive, end exclusive.
        if (isValid) {
            val alarmPendingIntent: PendingIntent
            val timePart = DateUtils.FORMATTER.toTimeOfDay(time ?: return) ?: return
            val calendar = Calendar.getInstance().also { it.time = timePart }
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val alarmService =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent =
                Intent(context, AlarmBroadcastReceiver::class.java)
            // A missing weekFrequency is written back to the object as "Everyday", so it persists
            // after this call.
            if (this.weekFrequency == null) {
                this.weekFrequency = "Everyday"
            }
            alarmIntent.putExtra("Everyday", this.weekFrequency == "Everyday")
            // Each day flag is a substring test, so "Mon,Wed" sets Mon and Wed true. "Everyday"
            // contains no day abbreviation, so with it all seven flags are false and only the
            // Everyday extra is true.
            this.weekFrequency!!.let { weekFrequency ->
                alarmIntent.putExtra("Mon", weekFrequency.contains("Mon"))
                alarmIntent.putExtra("Tue", weekFrequency.contains("Tue"))
                alarmIntent.putExtra("Wed", weekFrequency.contains("Wed"))
                alarmIntent.putExtra("Thu", weekFrequency.contains("Thu"))
                alarmIntent.putExtra("Fri", weekFrequency.contains("Fri"))
                alarmIntent.putExtra("Sat", weekFrequency.contains("Sat"))
                alarmIntent.putExtra("Sun", weekFrequency.contains("Sun"))
            }
            alarmIntent.putExtra("MEDICINE_REMINDER_TITLE", this.medicineName)
            alarmIntent.putExtra("MEDICINE_REMINDER_TIME", time)
            alarmIntent.putExtra("MEDICINE_REMINDER_ID", this.medicineID)
            // Request code derived from the medicine id and the time of day
            val requestCode =
                ((this.medicineID.toLong() + DateUtils.FORMATTER.toTimeMillis(time)) % 10000000).toInt()

            // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same code take the new
            // extras.
            alarmPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // Rebuilds the fire time on the day of "current" at the parsed hour and minute, with
            // seconds zeroed.
            calendar.timeInMillis = current
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // A time already passed moves to tomorrow. At 09:30, an 08:00 reminder fires at 08:00
            // the next day; at 07:00 it fires today.
            if (System.currentTimeMillis() >= calendar.timeInMillis) {
                calendar.add(Calendar.DATE, 1)
            }
            when {
                // On Android 12 and up, exact alarms need permission. Without it,
                // setAndAllowWhileIdle is used, and the system may deliver it later than the set
                // time.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // For Android 12 and above
                    if (alarmService.canScheduleExactAlarms()) {
                        alarmService.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            alarmPendingIntent
                        )
                    } else {
                        alarmService.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            alarmPendingIntent
                        )
                    }
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    // For Android 6 to 11
                    alarmService.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        alarmPendingIntent
                    )
                }
                else -> {
                    // For older Android versions
                    alarmService.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        alarmPendingIntent
                    )
                }
            }
            // Set only after an alarm has been handed to AlarmManager.
            this.isEnable = 1
        } else {
            // Outside the window, any alarm already armed for this time is removed, so a reminder
            // past its end date stops firing.
            this.cancelReminder(context, time)
        }
    }

    fun scheduleReminderForFullDay(context: Context) {
        // Same splitting rules as cancelReminderForFullDay. Each time is scheduled on its own, so
        // one bad time string ends only its own call.
        for (time in this.timeFrequency!!.split(",")) {
            this.scheduleReminder(context, time)
        }
    }

    /**
     * id and isEnable are not included, and membershipID is printed under the label userId.
     */
    override fun toString(): String =
        "MedicineReminder{" + ", userId=" + this.membershipID + ", medicineCode='" + this.medicineCode + '\'' + ", medicineID='" + this.medicineID + '\'' + ", jointTimeFrequency='" + this.jointTimeFrequency + '\'' + ", medicineName='" + this.medicineName + '\'' + ", startDate='" + this.startDate + '\'' + ", endDate='" + this.endDate + '\'' + ", duration=" + this.duration + ", weekFrequency='" + this.weekFrequency + '\'' + ", timeFrequency='" + this.timeFrequency + '\'' + ", dayQuantity='" + this.dayQuantity + '\'' + ", dosageType='" + this.dosageType + '\'' + ", pillInstruction='" + this.pillInstruction + '\'' + ", quantityFrequency='" + this.quantityFrequency + '\'' + ", syncStatus=" + this.syncStatus + '}'
}
