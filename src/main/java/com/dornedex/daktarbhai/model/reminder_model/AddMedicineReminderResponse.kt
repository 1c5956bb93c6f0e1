package com.dornedex.daktarbhai.model.reminder_model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Answer to adding or updating a medicine reminder: the status code and the stored reminder. */
@Keep
class AddMedicineReminderResponse(
    @Expose @SerializedName("status_code") val statusCode: Int,
    @Expose @SerializedName("medicine") val medicine: MedicineReminder?,
)
