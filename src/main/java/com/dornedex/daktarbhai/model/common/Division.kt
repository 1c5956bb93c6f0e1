package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import p5.a_2
import p5.c_2

/**
 * Only divisionId is non-null; latitude and longitude arrive as strings and need parsing before
 * numeric use.
 */
@Keep
data class Division(
    @a_2 @c_2("division_id") val divisionId: Int,
    @a_2 @c_2("division_name") val divisionName: String?,
    @a_2 @c_2("division_bn_name") val divisionBnName: String?,
    @a_2 @c_2("bbs_code") val bbsCode: String?,
    @a_2 @c_2("latitude") val latitude: String?,
    @a_2 @c_2("longitude") val longitude: String?
)
