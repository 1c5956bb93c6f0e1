/*
 * A mutable holder for one prescribed medicine, written through setters and read through getters
 * with no checks or conversion in between. Six fields are typed Object, so a caller must know what
 * runtime type it stored before casting. toString flattens all fields into one line with
 * snake_case labels. No constructor is declared, so the implicit one leaves id at 0 and every
 * reference field null.
 */
package com.dornedex.daktarbhai.model.prescription;

import androidx.annotation.Keep;

@Keep
public class MedicineItem {

    private String medicationType;
    private String medicineName;
    private String medicineSchedule;
    private String medicineStrength;
    private String medicineCode;
    private String frequency;
    /**
     * id is a primitive int, so an item never given an id reads as 0 rather than null. That cannot
     * be told apart from a real id of 0.
     */
    private int id;
    /**
     * The getters for these Object fields record nothing about the stored type, so a cast to the
     * wrong type fails with ClassCastException in the caller.
     */
    private Object medicineRoute;
    private Object durationUnit;
    private Object scheduleFrequency;
    /**
     * duration and durationUnit are separate fields with no link checked here. Setting one neither
     * clears nor validates the other.
     */
    private Object duration;
    private Object medicationInstruction;
    private Object medicationNotes;

    public Object getDuration() {
        return duration;
    }

    public Object getDurationUnit() {
        return durationUnit;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public Object getMedicationInstruction() {
        return medicationInstruction;
    }

    public Object getMedicationNotes() {
        return medicationNotes;
    }

    public String getMedicationType() {
        return medicationType;
    }

    public String getMedicineCode() {
        return medicineCode;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public Object getMedicineRoute() {
        return medicineRoute;
    }

    public String getMedicineSchedule() {
        return medicineSchedule;
    }

    public String getMedicineStrength() {
        return medicineStrength;
    }

    public Object getScheduleFrequency() {
        return scheduleFrequency;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setDurationUnit(Object durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedicationInstruction(Object medicationInstruction) {
        this.medicationInstruction = medicationInstruction;
    }

    public void setMedicationNotes(Object medicationNotes) {
        this.medicationNotes = medicationNotes;
    }

    public void setMedicationType(String medicationType) {
        this.medicationType = medicationType;
    }

    public void setMedicineCode(String medicineCode) {
        this.medicineCode = medicineCode;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setMedicineRoute(Object medicineRoute) {
        this.medicineRoute = medicineRoute;
    }

    public void setMedicineSchedule(String medicineSchedule) {
        this.medicineSchedule = medicineSchedule;
    }

    public void setMedicineStrength(String medicineStrength) {
        this.medicineStrength = medicineStrength;
    }

    public void setScheduleFrequency(Object scheduleFrequency) {
        this.scheduleFrequency = scheduleFrequency;
    }



    @Override
    public String toString() {
        // The labels use snake_case instead of the field names and appear in a different order
        // from the declarations, and even the int id is quoted. With nothing set, the output
        // begins MedicineItem{medication_instruction = 'null',medicine_schedule = 'null' and
        // includes id = '0'.
        return
                "MedicineItem{" +
                        "medication_instruction = '" + medicationInstruction + '\'' +
                        ",medicine_schedule = '" + medicineSchedule + '\'' +
                        ",medicine_code = '" + medicineCode + '\'' +
                        ",schedule_frequency = '" + scheduleFrequency + '\'' +
                        ",medicine_name = '" + medicineName + '\'' +
                        ",duration_unit = '" + durationUnit + '\'' +
                        ",frequency = '" + frequency + '\'' +
                        ",duration = '" + duration + '\'' +
                        ",medicine_strength = '" + medicineStrength + '\'' +
                        ",id = '" + id + '\'' +
                        ",medicine_route = '" + medicineRoute + '\'' +
                        ",medication_type = '" + medicationType + '\'' +
                        ",medication_notes = '" + medicationNotes + '\'' +
                        "}";
    }
}
