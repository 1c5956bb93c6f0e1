/*
 * Pairs a mobile number with its loyalty status, both required strings.
 */
package com.dornedex.daktarbhai.model.torvenix

import androidx.annotation.Keep

@Keep
data class Data(
    val mobile_no: String,
    val loyalty_status: String
)
