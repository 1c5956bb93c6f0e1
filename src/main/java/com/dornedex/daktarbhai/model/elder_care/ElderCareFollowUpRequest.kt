/*
 * Holds one elder-care follow-up request as a mutable Kotlin data class. It covers the patient's
 * identity and contacts, the assigned and previous doctor, follow-up scheduling, a health
 * questionnaire, and the request's status, completion, payment and discount fields. Every property
 * is nullable and has a default, so the class can be built with no arguments. The defaults are 0,
 * 0.0, an empty string, or "pending" for request_status. Most questionnaire answers, including the
 * is_ flags, are strings, so an unset answer reads as "" rather than null. A null only appears if
 * a caller or deserializer writes one. Java serialization is supported through Serializable.
 */
package com.dornedex.daktarbhai.model.elder_care

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ElderCareFollowUpRequest(
    var id: Int? = 0,
    var user_id: Int? = 0,
    var name: String? = "",
    var doctor_name: String? = "",
    var doctor_id: Int? = 0,
    var practitioner_id: Int? = 0,
    var prescription_id: Int? = 0,
    var doctor_change_at: String? = "",
    var doctor_change_by: Int? = 0,
    var previous_doctor_id: Int? = 0,
    var date_of_birth: String? = "",
    var spouse_name: String? = "",
    var occupation: String? = "",
    var address: String? = "",
    var next_followup_date: String? = "",
    var followup_day: String? = "",
    var followup_time: String? = "",
    var sleeping_time: String? = "",
    var sleep_habit: String? = "",
    var food_habit: String? = "",
    var is_carcinoma: String? = "",
    var is_respiratory_problem: String? = "",
    var is_allergy_history: String? = "",
    var bowel_habit: String? = "",
    var bladder_habit: String? = "",
    var regular_medication: String? = "",
    var is_diabetes_patient: String? = "",
    var is_check_diabetes_regularly: String? = "",
    var diabetes_duration: String? = "",
    var is_diabetes_medicine_taking: String? = "",
    var diabetes_medicine: String? = "",
    var is_bp_check_monthly_once: String? = "",
    var is_high_bp_patient: String? = "",
    var is_heart_attack: String? = "",
    var bp_medicine: String? = "",
    var is_check_pressure_regularly: String? = "",
    var is_other_respiratory_illnesses: String? = "",
    var is_gastritis_heartburn: String? = "",
    var is_problem_in_urination: String? = "",
    var is_surgery_in_past: String? = "",
    var others_problem: String? = "",
    var other_thing_to_share: String? = "",
    var request_for: String? = "",
    var emergency_contact_number: String? = "",
    var emergency_email_address: String? = "",
    var emergency_contact_person_name: String? = "",
    var emergency_contact_person_relation: String? = "",
    var primary_doctor_contact_number: String? = "",
    var is_covid19_vaccinate: String? = "",
    var supportive_device: String? = "",
    var smoking_or_tobacco_use_history: String? = "",
    var is_kidney_disease: String? = "",
    var kidney_disease_medicine: String? = "",
    var kidney_disease_name: String? = "",
    var kidney_disease_suffering_duration: String? = "",
    var is_kidney_dialysis: String? = "",
    var total_kidney_dialysis_per_week: String? = "",
    var is_regular_check: String? = "",
    var last_report_checkup_results: String? = "",
    var is_stroke_or_stroke_syndrome: String? = "",
    var stroke_syndrome_diagnosis: String? = "",
    var is_treated_for_stroke: String? = "",
    var is_feel_any_weakness_in_limbs: String? = "",
    var is_weakness_increasing: String? = "",
    var is_falls_or_fainting_history: String? = "",
    var is_checked_by_neurologist: String? = "",
    var neurologist_diagnosis: String? = "",
    var neurologist_diagnosis_medication: String? = "",
    var chief_complain: String? = "",
    var monthly_followup_summary: String? = "",
    var request_at: String? = "",
    var request_status: String? = "pending",
    var completed_status: Int? = 0,
    var completed_by: Int? = 0,
    var payment_status: Int? = 0,
    var payment_amount: Int? = 0,
    var discount_percent: Double? = 0.0,
    var discount_amount: Double? = 0.0,
    var patient_mobile: String? = "",
    var patient_email_address: String? = ""
) : Serializable
