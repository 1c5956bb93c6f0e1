/*
 * Holds one prescription advice entry; every field is nullable, so any may be absent.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PrescriptionAdvice(
    val advice_id: Number?,
    val advice_name: String?,
    val duration: Any?,
    val duration_type: Any?,
    val notes: String?
)
