/*
 * Holds one prescription record as a single immutable value: practitioner and chamber, the
 * patient's identity, age and gender, vital measurements, visit dates and notes, plus lists of
 * allergies, lab tests, complaints, diagnoses, advice and medicines.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

@Keep
data class PatientVital(
    val id: Number?,
    val prescription_code : String?,
    val practitioner_id : Number?,
    val practitioner_name: String?,
    val short_bio : String?,
    val short_bio_bn : String?,
    val chamber_id : Any?,
    val chamber_name : Any?,

    val patient_name: String?,  // Can be null
    val patient_id : Number?,
    val patient_code: String?,
    val age: Number?,
    val month : Any?,
    val days : Any?,
    val gender: String?,

    val pre_weight_obj: Any?,
    val weight_obj: Any?,
    val height_obj: Any?,
    val bmi_value: Number?,
    val bmi_status : Any?,
    val blood_pressure_obj: Any?,
    val body_temperature_obj: Any?,
    val pulse_rate: Number?,
    val respiratory_rate: Any?,
    val is_emergency : Number?,
    val patient_type : Any?,
    val prescription_date : String?,
    val follow_up_date : Any?,
    val follow_up_type : Any?,
    val notes : Any?,
    val instructions : Any?,

    val allergy: List<PrescriptionAllergyStatus>?,
    val lab_test: List<PrescriptionLabTest>?,
    val chief_complain: List<PrescriptionChiefComplain>?,
    val chronic_disease: List<Any>?,
    val diagnosis: List<PrescriptionDiagnosis>?,
    val symptom: List<Any>?,
    val observation: List<Any>?,
    val past_medical_history: List<Any>?,
    val family_health_record: List<Any>?,
    val advices: List<PrescriptionAdvice>?,
    val medicine: List<PrescriptionMedicine>?,
)
