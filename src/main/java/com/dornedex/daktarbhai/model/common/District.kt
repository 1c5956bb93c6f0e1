package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import p5.a_2
import p5.c_2

/**
 * Field names map to snake_case JSON keys; id fields are Int, coordinates stay strings. Only
 * districtId is non-null, so the rest may be absent.
 */
@Keep
data class District(
    @field:a_2
    @field:c_2("district_id")
    var districtId: Int,
    @field:a_2
    @field:c_2("district_name")
    var districtName: String?,
    @field:a_2
    @field:c_2("district_bn_name")
    var districtBnName: String?,
    @field:a_2
    @field:c_2("division_id")
    var divisionId: Int?,
    @field:a_2
    @field:c_2("division_name")
    var divisionName: String?,
    @a_2 @c_2("bbs_code") val bbsCode: String?,
    @a_2 @c_2("latitude") val latitude: String?,
    @a_2 @c_2("longitude") val longitude: String?
)
