/*
 * Wraps one nullable total-result count, kept from shrinking by @Keep.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineMetadata(
    val total_result: Int?
)
