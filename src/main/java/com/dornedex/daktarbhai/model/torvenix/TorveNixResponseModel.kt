/*
 * Response carrying status code and status as strings, plus one Data payload.
 */
package com.dornedex.daktarbhai.model.torvenix

import androidx.annotation.Keep

@Keep
data class TorveNixResponseModel(
    val status_code: String,
    val status: String,
    val data: Data
)
