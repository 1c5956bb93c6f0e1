/*
 * Pairs a nullable division name with a non-null list of districts.
 */
package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

@Keep
data class DivisionDistrictContainer(
    val divisionName: String?,
    val districtArrayList: ArrayList<District>
)
