/*
 * Pairs a nullable list of FollowUpPackage entries with a status code and status text.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

@Keep
data class FollowUpPackageResponse(
    val package_list: List<FollowUpPackage>?,
    val status_code: Int?,
    val status: String?
)
