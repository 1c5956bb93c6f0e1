/*
 * Wraps one CovidVaccineData record with status code, status and message, all nullable.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineStoreResponse(
    val vaccine: CovidVaccineData?,
    val status_code: Int?,
    val status: String?,
    val message: String?
)
