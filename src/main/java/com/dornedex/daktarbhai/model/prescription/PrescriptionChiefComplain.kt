/*
 * Holds one chief complaint with its duration, duration type and untyped notes.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PrescriptionChiefComplain(
    val complain_id: Number?,
    val complain_name: String?,
    val duration: String?,
    val duration_type: String?,
    val notes: Any?
)
