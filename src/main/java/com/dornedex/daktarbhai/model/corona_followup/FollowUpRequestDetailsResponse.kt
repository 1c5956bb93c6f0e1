/*
 * Wraps a request id, its FollowUpRequest, untyped invoice details and a status code and text, all
 * nullable.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

@Keep
data class FollowUpRequestDetailsResponse(
        val request_id: String?,
        val request: FollowUpRequest?,
        val invoice_details: Any?,
        val status_code: Int?,
        val status: String?
)
