/*
 * Holds one allergy record linked to a prescription code, with all fields nullable.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

/**
 * Kept from being stripped or renamed when the code is shrunk.
 */
@Keep
data class PrescriptionAllergyStatus(
    val id: Number?,
    val prescription_code: Number?,
    val allergy_code: String?,
    val allergy_cause: String?,
    val reaction: Any?,
    val duration: String?,
    val duration_type: String?,
    val notes: String?,
    val is_persistent: Number?
)
