package com.dornedex.daktarbhai.model.common

import androidx.annotation.Keep

import java.util.ArrayList

import p5.a_2
import p5.c_2

/**
 * Wraps the "divisions" array, exposed as division; null when the key is missing.
 */
@Keep
data class DivisionContent(
    @a_2 @c_2("divisions") val division: ArrayList<Division>?
)
