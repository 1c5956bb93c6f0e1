/*
 * Holds one user's COVID vaccination record: three dose dates, each paired with an Int completion
 * flag, plus registration, batch, staff and centre details. Dates stay as unparsed strings, and
 * every property is nullable.
 */
package com.dornedex.daktarbhai.model.phr.covid_vaccine

import androidx.annotation.Keep

@Keep
data class CovidVaccineData(
    val id: Int?,
    val user_id: Int?,
    val vaccine_name: String?,
    val booster_vaccine_name: String?,
    val first_vaccine_date: String?,
    val is_1st_vaccine_complete: Int?,
    val second_vaccine_date: String?,
    val is_2nd_vaccine_complete: Int?,
    val third_vaccine_date: String?,
    val is_3rd_vaccine_complete: Int?,
    val registration_date: String?,
    val registration_number: String?,
    val health_workers_name1: String?,
    val health_workers_name2: String?,
    val batch_number: String?,
    val manufacturer_name: String?,
    val vaccine_given_institute: String?,
    val center_name: String?,
    val center_code: String?,
    val created_by: Int?,
    val updated_by: Int?,
    val deleted_by: Any?,
    val created_at: String?,
    val updated_at: String?,
    val deleted_at: Any?
)
