/*
 * Holds one vaccine name entry with its audit fields; every property is nullable, so absent values
 * stay null.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineName(
    val id: Int?,
    val name: String?,
    val vaccine_code: Any?,
    val status: Int?,
    val is_archive: Int?,
    val created_by: Int?,
    val updated_by: Int?,
    val deleted_by: Any?,
    val created_at: String?,
    val updated_at: String?,
    val deleted_at: Any?
)
