/*
 * Wraps a PatientVital list with result-count metadata, status text and an optional ApiError.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep
import com.dornedex.daktarbhai.model.commonStatus.ApiError

/**
 * Every property is nullable, so any part may be absent.
 */
@Keep
data class PrescriptionListResponse(
    val patientVital: List<PatientVital>?,
    val _metadata: PrescriptionListResponseMetadata?,
    val status_code: String?,
    val status: String?,
    val message: String?,
    val error: ApiError?
)
