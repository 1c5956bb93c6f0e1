/*
 * Wraps the divisions array of a JSON response, or null when the key is absent.
 */
package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Note the singular property name division, although it holds the whole list.
 */
@Keep
data class DivisionContent(
    @Expose @SerializedName("divisions") val division: ArrayList<Division>?
)
