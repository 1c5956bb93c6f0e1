/*
 * Wraps a nullable list of CovidVaccineData records with metadata, status code, status and
 * message.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineResponse(
    val vaccine: List<CovidVaccineData>?,
    val _metadata: CovidVaccineMetadata?,
    val status_code: Int?,
    val status: String?,
    val message: String?
)
