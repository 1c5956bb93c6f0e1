/*
 * Keeps AddReminderActivity's dosage fields in step with a quantity field, joining the normalised
 * quantity with the spinner's selected unit.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import android.text.Editable
import android.text.TextWatcher
import android.widget.Spinner

class DosageTextWatcher(
    private val dosageTypeSpinner: Spinner,
    private val activity: AddReminderActivity
) : TextWatcher {
    override fun afterTextChanged(dosageQuantity: Editable) {
        var dq = dosageQuantity.toString()

        if (dq == "" || dq == "." || dq == "0") {
            dq = "1"
        }

        activity.tvDosageQuantity.setText("$dq ${dosageTypeSpinner.selectedItem}")
        // dosageType reads back the combined label, such as "2" followed by the selected unit, not
        // just the unit.
        activity.dosageType = activity.tvDosageQuantity.text.toString()
        activity.dosageQuantity = dq.toDouble()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
