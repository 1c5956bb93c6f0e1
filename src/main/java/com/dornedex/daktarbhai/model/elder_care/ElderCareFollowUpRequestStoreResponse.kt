package com.dornedex.daktarbhai.model.elder_care

import androidx.annotation.Keep
import com.dornedex.daktarbhai.model.commonStatus.ApiError

/*
Data Class represent for API Response for storing Follow Up Request
 */
@Keep
data class ElderCareFollowUpRequestStoreResponse(
    val senior_citizen: ElderCareFollowUpRequest?,
    val status_code: Int?,
    val status: String?,
    val error: ApiError?
)
