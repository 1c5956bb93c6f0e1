package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

/*
Data Class represent for API Response for getting list of Follow Up Request
 */

@Keep
data class FollowUpRequestListResponse(
    val followup_list: List<FollowUpRequest>?,
    val status_code: Int?,
    val status: String?
)
