/*
 * Holds the details of a follow-up registration request as one mutable record: every property is
 * nullable but defaults to an empty string or zero, so an instance can be built with no arguments
 * and filled in step by step. Serializable lets the whole object be passed between Android
 * components.
 */
package com.dornedex.daktarbhai.model.corona_followup

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeps the class and its property names from being removed or renamed when the code is shrunk.
 */
@Keep
data class FollowUpRegistrationRequest(
    var api_token: String?="",
    var package_id: Int?=0,
    var package_duration:Int?=0,
    var email:String?="",
    var mobile:String?="",
    var sample_provide_place:String?="",
    var sample_provide_date:String?="",
    var tested_by:String?="",
    var test_result:String?="",
    var test_result_date:String?="",
    var test_count:String?="",
    var address:String?="",
    var division:String?="",
    var division_id:String?="",
    var district:String?="",
    var district_id:String?="",
    var upazila:String?="",
    var upazila_id:String?="",
    var area:String?="",
    var area_id:String?="",
    var current_covid_status:String?="",
    var request_type:String?="",
    var request_date:String?="",
    var request_time:String?="",
    var vaccination_date_one:String?="",
    var vaccination_date_two:String?="",


    var vaccination_date_three:String?="",
    var vaccination_reason:String?="",


    var payment_amount:String?="",

    var is_corona_tested:String?="",
    var is_sample_provided:String?="",
    var is_vaccine_taken:String?="",


): Serializable
