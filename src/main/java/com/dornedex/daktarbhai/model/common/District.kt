/*
 * Maps one district record read from JSON, including its parent division's id and name, a code,
 * and coordinates kept as strings.
 */
package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection using the snake_case keys, so a missing district_id is
 * left 0 rather than failing.
 */
@Keep
data class District(
    @field:Expose
    @field:SerializedName("district_id")
    var districtId: Int,
    @field:Expose
    @field:SerializedName("district_name")
    var districtName: String?,
    @field:Expose
    @field:SerializedName("district_bn_name")
    var districtBnName: String?,
    @field:Expose
    @field:SerializedName("division_id")
    var divisionId: Int?,
    @field:Expose
    @field:SerializedName("division_name")
    var divisionName: String?,
    @Expose @SerializedName("bbs_code") val bbsCode: String?,
    @Expose @SerializedName("latitude") val latitude: String?,
    @Expose @SerializedName("longitude") val longitude: String?
)
