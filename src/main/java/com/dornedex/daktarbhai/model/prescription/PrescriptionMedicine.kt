/*
 * Describes one prescribed medicine: code, name, strength, route, frequency, schedule, duration
 * with unit, and instructions.
 */
package com.dornedex.daktarbhai.model.prescription

import androidx.annotation.Keep

/**
 * Three properties are typed Any?, so their shape goes unchecked until read.
 */
@Keep
data class PrescriptionMedicine(
    val id: Number?,
    val medicine_code: String?,
    val medicine_name: String?,
    val medicine_strength: String?,
    val medicine_route: String?,
    val frequency: String?,
    val schedule_frequency: Any?,
    val medicine_schedule: String?,
    val duration: String?,
    val duration_unit: String?,
    val medication_instruction: Any?,
    val medication_notes: Any?,
    val medication_type: String?
)
