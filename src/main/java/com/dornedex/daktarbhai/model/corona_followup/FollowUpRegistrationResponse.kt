/*
 * Wraps an optional follow-up registration record with a nullable status code, status text and
 * message.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

@Keep
data class FollowUpRegistrationResponse(
    val followup_request: FollowUpRegistrationData?,
    val status_code: Int?,
    val status: String?,
    val message: String?
)
