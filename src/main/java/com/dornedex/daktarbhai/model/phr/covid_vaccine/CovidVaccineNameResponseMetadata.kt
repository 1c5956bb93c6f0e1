/*
 * Carries only total_result, the count placed beside the vaccine name list.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineNameResponseMetadata(
    val total_result: Int?
)
