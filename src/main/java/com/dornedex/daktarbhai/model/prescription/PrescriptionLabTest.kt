/*
 * Holds one prescription lab test; the methodology, category, discount fields and notes are Any?,
 * so they accept any value or null.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PrescriptionLabTest(
    val id: Number?,
    val prescription_code: Number?,
    val lab_test_code: String?,
    val lab_test_name: String?,
    val methodology: Any?,
    val lab_test_category: Any?,
    val discount_amount: Any?,
    val discount_unit: Any?,
    val notes: Any?
)
