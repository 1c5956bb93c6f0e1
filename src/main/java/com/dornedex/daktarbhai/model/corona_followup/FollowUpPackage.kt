/*
 * Models one follow-up package in which every field is nullable, including is_active, which is
 * stored as an Int.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

@Keep
data class FollowUpPackage(
    val id: Int?,
    val name: String?,
    val description: String?,
    val days: Int?,
    val package_slug: String?,
    val price: Int?,
    val image: String?,
    val is_active: Int?,
    val type: String?
)
