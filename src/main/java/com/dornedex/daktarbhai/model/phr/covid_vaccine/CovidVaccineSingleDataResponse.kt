/*
 * Wraps one CovidVaccineData record with status fields but no message.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineSingleDataResponse(
    val vaccine: CovidVaccineData?,
    val status_code: Int?,
    val status: String?
)
