package com.dornedex.daktarbhai.model.reminder_model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Answer that carries only a status code (deleting a reminder). */
@Keep
class CommonResponseModel(
    @Expose @SerializedName("status_code") val statusCode: Int,
)
