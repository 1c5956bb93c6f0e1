/*
 * Wraps the districts array of a JSON response, or null when the key is absent.
 */
package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DistrictContent(
    @Expose @SerializedName("districts") val districts: ArrayList<District>?
)
