package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import java.util.ArrayList

import p5.a_2
import p5.c_2

/**
 * Wraps the "districts" array; the list is null when the key is missing.
 */
@Keep
data class DistrictContent(
    @a_2 @c_2("districts") val districts: ArrayList<District>?
)
