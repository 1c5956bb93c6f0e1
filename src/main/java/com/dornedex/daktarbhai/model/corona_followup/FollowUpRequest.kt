/*
 * Holds one follow-up request as a plain value: contact details, sample and test data, package
 * dates, vaccination dates and reason, address from area up to division, request state and payment
 * figures. Every property is nullable, so an instance can be built with any field absent.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep

@Keep
data class FollowUpRequest(
        val id: Int?,
        val user_id: String?,
        val mobile: String?,
        val email: String?,
        val sample_provide_place: String?,
        val sample_provide_date: String?,
        val package_id: Int?,
        val package_name: String?,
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
        val request_status: String?,
        val current_covid_status: String?,
        val payment_amount: Int?,
        val payment_status: Int?,
        val is_corona_tested: Int?,
        val is_sample_provided: Int?,
        val is_refunded: Int?,
        val is_vaccine_taken: Int?
)
