/*
 * Wraps a list of CovidVaccineName entries with count metadata and status fields, all nullable.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineNameResponse(
    val name_list: List<CovidVaccineName>?,
    val _metadata: CovidVaccineNameResponseMetadata?,
    val status_code: Int?,
    val status: String?,
    val message: String?
)
