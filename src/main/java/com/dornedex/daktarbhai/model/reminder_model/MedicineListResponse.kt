package com.dornedex.daktarbhai.model.reminder_model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The user's medicine reminders as stored on the server. */
@Keep
class MedicineListResponse(
    @Expose @SerializedName("status_code") val statusCode: Int,
    @Expose @SerializedName("medicine") val medicine: List<MedicineReminder>?,
)
