/*
 * Carries one nullable error message; @Keep keeps it through code shrinking.
 */
package com.dornedex.daktarbhai.model.commonStatus

import androidx.annotation.Keep

@Keep
data class ApiError(
    val message: String?,
)
