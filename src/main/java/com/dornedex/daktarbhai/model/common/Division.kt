/*
 * Maps one division record from JSON, with two name fields, a code and coordinates stored as
 * strings.
 */
package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The id is a non-null Int, so Gson leaves it 0 when the key is absent.
 */
@Keep
data class Division(
    @Expose @SerializedName("division_id") val divisionId: Int,
    @Expose @SerializedName("division_name") val divisionName: String?,
    @Expose @SerializedName("division_bn_name") val divisionBnName: String?,
    @Expose @SerializedName("bbs_code") val bbsCode: String?,
    @Expose @SerializedName("latitude") val latitude: String?,
    @Expose @SerializedName("longitude") val longitude: String?
)
