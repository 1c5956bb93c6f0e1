/*
 * Keeps AddReminderActivity's duration fields in step with a days field: after each edit it
 * normalises the text and writes the display, day count, duration label and duration back to the
 * activity.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import android.text.Editable
import android.text.TextWatcher
import com.dornedex.daktarbhai.R

class DaysTextWatcher(
    private val activity: AddReminderActivity
) : TextWatcher {
    override fun afterTextChanged(days: Editable) {
        var d = days.toString()

        // Empty or "0" becomes "1", so clearing the field gives a one-day duration.
        if (d == "" || d == "0") {
            d = "1"
        }
        activity.tvNumberOfDays.setText(d)
        activity.whatIsDurationName = false
        activity.dayCount = d.toInt()
        activity.durationText =
            "${activity.getString(R.string.daks)} $d ${activity.getString(R.string.days)}"
        activity.duration = d.toInt()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
