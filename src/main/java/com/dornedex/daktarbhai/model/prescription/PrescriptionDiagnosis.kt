/*
 * Holds one diagnosis entry by id and name, with optional notes.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PrescriptionDiagnosis(
    val diagnosis_id: Number?,
    val diagnosis_name: String?,
    val notes: String?
)
