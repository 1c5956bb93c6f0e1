/*
 * Holds one follow-up registration record: contact details, sample and test details, package
 * period, up to three vaccination dates, address down to division, request scheduling, payment and
 * yes/no style flags. Every property is nullable, and dates, counts, amounts and flags are all
 * strings, so callers must null-check and parse them.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the
 * snake_case property names stay as declared.
 */
@Keep
data class FollowUpRegistrationData(
    val id: Int?,
    val user_id: Int?,
    val mobile: String?,
    val email: String?,
    val sample_provide_place: String?,
    val sample_provide_date: String?,
    val package_id: String?,
    val package_activation_date: String?,
    val package_end_date: String?,
    val tested_by: String?,
    val test_result: String?,
    val test_result_date: String?,
    val test_count: String?,
    val vaccination_date_one: String?,
    val vaccination_date_two: String?,
    val vaccination_date_three: String?,
    val vaccination_reason: String?,
    val address: String?,
    val area: String?,
    val upazila: String?,
    val district: String?,
    val division: String?,
    val request_at: String?,
    val request_type: String?,
    val request_date: String?,
    val request_time: String?,
    val request_status: String?,
    val current_covid_status: String?,
    val payment_amount: String?,
    val payment_status: String?,
    val is_corona_tested: String?,
    val is_sample_provided: String?,
    val is_refunded: String?,
    val is_vaccine_taken: String?
)
