package com.dornedex.daktarbhai.model.elder_care

import androidx.annotation.Keep

/*
Data Class represent for API Response for getting list of Follow Up Request
 */

@Keep
data class ElderCareFollowUpRequestListResponse(
    val senior_citizens: List<ElderCareFollowUpRequest>?,
    val status_code: Int?,
    val status: String?
)
