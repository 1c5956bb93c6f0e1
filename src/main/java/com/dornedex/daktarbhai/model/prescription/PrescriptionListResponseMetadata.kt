/*
 * Carries the total result count that accompanies a list response.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PrescriptionListResponseMetadata(
    val total_result: Number?
)
