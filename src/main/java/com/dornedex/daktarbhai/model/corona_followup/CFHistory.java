/*
 * Gson builds one follow-up call record from JSON, mapping each snake_case key to a camelCase
 * field: call details, test and report details, death and hospitalization details, symptom flags
 * with day spans, vitals, medicines and the next follow-up date. Gson uses the no-argument
 * constructor and then writes the fields directly. The long positional constructor and the setters
 * let app code build or edit a record by hand. Dates stay raw strings and flags stay ints, so
 * nothing is parsed or validated here.
 */
package com.dornedex.daktarbhai.model.corona_followup;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CFHistory {

    /**
     * Gson leaves a missing int at its default, so an absent "id" reads as 0, the same as an
     * explicit 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user_id")
    @Expose
    private int userId;
    /**
     * The call-picked state is stored as a plain int. Nothing here gives particular values a
     * meaning, so callers decide how 0 and non-zero read.
     */
    @SerializedName("is_call_picked")
    @Expose
    private int isCallPicked;
    @SerializedName("contact_person")
    @Expose
    private String contactPerson;
    @SerializedName("contact_person_name")
    @Expose
    private String contactPersonName;
    /**
     * This is whatever status text the server sends; no set of allowed values is enforced here.
     */
    @SerializedName("covid19_last_status")
    @Expose
    private String covid19LastStatus;
    /**
     * Every date in this class is a plain string with no format checked. For example, "2020-07-01"
     * and "01/07/2020" are both stored as given, so any parsing is left to callers.
     */
    @SerializedName("last_tested_date")
    @Expose
    private String lastTestedDate;
    @SerializedName("patients_current_status")
    @Expose
    private String patientsCurrentStatus;
    @SerializedName("receipt_number")
    @Expose
    private String receiptNumber;
    @SerializedName("sample_receipt_date")
    @Expose
    private String sampleReceiptDate;
    @SerializedName("report_number")
    @Expose
    private String reportNumber;
    @SerializedName("report_delivery_date")
    @Expose
    private String reportDeliveryDate;
    @SerializedName("report_given_by")
    @Expose
    private String reportGivenBy;
    /**
     * The death fields are null whenever the JSON omits them, so display code must null-check them
     * before use.
     */
    @SerializedName("date_of_death")
    @Expose
    private String dateOfDeath;
    @SerializedName("place_of_death")
    @Expose
    private String placeOfDeath;
    /**
     * The hospitalization fields, from admission date to release date, are independent strings.
     * Nothing here requires the release date to follow admission or to be present with it.
     */
    @SerializedName("hospitalization_date")
    @Expose
    private String hospitalizationDate;
    @SerializedName("hospital_name")
    @Expose
    private String hospitalName;
    @SerializedName("hospital_address")
    @Expose
    private String hospitalAddress;
    @SerializedName("bed_type")
    @Expose
    private String bedType;
    @SerializedName("hospital_release_date")
    @Expose
    private String hospitalReleaseDate;
    /**
     * Each has* symptom flag is followed by its *DaySpan count. The two are stored independently,
     * so a span such as 3 can sit beside a flag of 0.
     */
    @SerializedName("has_fever")
    @Expose
    private int hasFever;
    @SerializedName("fever_day_span")
    @Expose
    private int feverDaySpan;
    /**
     * The temperature is an integer. Gson's int reading rejects a fractional JSON value such as
     * 98.6 with a parse error, and an absent key gives 0.
     */
    @SerializedName("body_temperature")
    @Expose
    private int bodyTemperature;
    @SerializedName("has_sore_throat")
    @Expose
    private int hasSoreThroat;
    @SerializedName("sore_throat_day_span")
    @Expose
    private int soreThroatDaySpan;
    @SerializedName("has_cough")
    @Expose
    private int hasCough;
    @SerializedName("cough_day_span")
    @Expose
    private int coughDaySpan;
    @SerializedName("has_breathing_problem")
    @Expose
    private int hasBreathingProblem;
    @SerializedName("breathing_problem_day_span")
    @Expose
    private int breathingProblemDaySpan;
    @SerializedName("has_body_pain")
    @Expose
    private int hasBodyPain;
    @SerializedName("body_pain_day_span")
    @Expose
    private int bodyPainDaySpan;
    @SerializedName("has_smell_taste_less")
    @Expose
    private int hasSmellTasteLess;
    @SerializedName("smell_taste_less_day_span")
    @Expose
    private int smellTasteLessDaySpan;
    /**
     * Oxygen saturation follows the same integer-only rule as the temperature, and an absent key
     * also reads as 0.
     */
    @SerializedName("oxygen_saturation_level")
    @Expose
    private int oxygenSaturationLevel;
    /**
     * These free-text medical fields are kept verbatim and may be null or empty.
     */
    @SerializedName("other_symptoms")
    @Expose
    private String otherSymptoms;
    @SerializedName("medicine_taken")
    @Expose
    private String medicineTaken;
    @SerializedName("doctor_instruction")
    @Expose
    private String doctorInstruction;
    @SerializedName("prescribed_medicine")
    @Expose
    private String prescribedMedicine;
    /**
     * The call count is stored as received; nothing in this class increments it.
     */
    @SerializedName("no_of_call")
    @Expose
    private int noOfCall;
    @SerializedName("next_followup_date")
    @Expose
    private String nextFollowupDate;
    @SerializedName("called_by")
    @Expose
    private String calledBy;

    /**
     * Gson calls this constructor, so every int starts at 0 and every String at null until the
     * matching JSON values are written in.
     */
    public CFHistory() {}

    /**
     * Arguments are positional in field declaration order. Many neighbours share the int or String
     * type, so a swapped pair, for example hasFever and feverDaySpan, still compiles and lands in
     * the wrong field. Each value is assigned as passed, with no checks.
     */
    public CFHistory(int id, int userId, int isCallPicked, String contactPerson, String contactPersonName, String covid19LastStatus, String lastTestedDate, String patientsCurrentStatus, String receiptNumber, String sampleReceiptDate, String reportNumber, String reportDeliveryDate, String reportGivenBy, String dateOfDeath, String placeOfDeath, String hospitalizationDate, String hospitalName, String hospitalAddress, String bedType, String hospitalReleaseDate, int hasFever, int feverDaySpan, int bodyTemperature, int hasSoreThroat, int soreThroatDaySpan, int hasCough, int coughDaySpan, int hasBreathingProblem, int breathingProblemDaySpan, int hasBodyPain, int bodyPainDaySpan, int hasSmellTasteLess, int smellTasteLessDaySpan, int oxygenSaturationLevel, String otherSymptoms, String medicineTaken, String doctorInstruction, String prescribedMedicine, int noOfCall, String nextFollowupDate,String calledBy) {
        this.id = id;
        this.userId = userId;
        this.isCallPicked = isCallPicked;
        this.contactPerson = contactPerson;
        this.contactPersonName = contactPersonName;
        this.covid19LastStatus = covid19LastStatus;
        this.lastTestedDate = lastTestedDate;
        this.patientsCurrentStatus = patientsCurrentStatus;
        this.receiptNumber = receiptNumber;
        this.sampleReceiptDate = sampleReceiptDate;
        this.reportNumber = reportNumber;
        this.reportDeliveryDate = reportDeliveryDate;
        this.reportGivenBy = reportGivenBy;
        this.dateOfDeath = dateOfDeath;
        this.placeOfDeath = placeOfDeath;
        this.hospitalizationDate = hospitalizationDate;
        this.hospitalName = hospitalName;
        this.hospitalAddress = hospitalAddress;
        this.bedType = bedType;
        this.hospitalReleaseDate = hospitalReleaseDate;
        this.hasFever = hasFever;
        this.feverDaySpan = feverDaySpan;
        this.bodyTemperature = bodyTemperature;
        this.hasSoreThroat = hasSoreThroat;
        this.soreThroatDaySpan = soreThroatDaySpan;
        this.hasCough = hasCough;
        this.coughDaySpan = coughDaySpan;
        this.hasBreathingProblem = hasBreathingProblem;
        this.breathingProblemDaySpan = breathingProblemDaySpan;
        this.hasBodyPain = hasBodyPain;
        this.bodyPainDaySpan = bodyPainDaySpan;
        this.hasSmellTasteLess = hasSmellTasteLess;
        this.smellTasteLessDaySpan = smellTasteLessDaySpan;
        this.oxygenSaturationLevel = oxygenSaturationLevel;
        this.otherSymptoms = otherSymptoms;
        this.medicineTaken = medicineTaken;
        this.doctorInstruction = doctorInstruction;
        this.prescribedMedicine = prescribedMedicine;
        this.noOfCall = noOfCall;
        this.nextFollowupDate = nextFollowupDate;
        this.calledBy = calledBy;
    }

    /**
     * The getters return stored values unchanged, including null Strings and 0 ints for keys the
     * JSON did not carry.
     */
    public String getBedType() {
        return bedType;
    }

    public int getBodyPainDaySpan() {
        return bodyPainDaySpan;
    }

    public int getBodyTemperature() {
        return bodyTemperature;
    }

    public int getBreathingProblemDaySpan() {
        return breathingProblemDaySpan;
    }

    /**
     * The caller name is null when "called_by" is absent from the response.
     */
    public String getCalledBy() { return calledBy; }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public int getCoughDaySpan() {
        return coughDaySpan;
    }

    public String getCovid19LastStatus() {
        return covid19LastStatus;
    }

    public String getDateOfDeath() {
        return dateOfDeath;
    }

    public String getDoctorInstruction() {
        return doctorInstruction;
    }

    public int getFeverDaySpan() {
        return feverDaySpan;
    }

    /**
     * The symptom getters return the raw int flag, not a boolean, so callers must make the
     * comparison themselves, for example getHasBodyPain() == 1.
     */
    public int getHasBodyPain() {
        return hasBodyPain;
    }

    public int getHasBreathingProblem() {
        return hasBreathingProblem;
    }

    public int getHasCough() {
        return hasCough;
    }

    public int getHasFever() {
        return hasFever;
    }

    public int getHasSmellTasteLess() {
        return hasSmellTasteLess;
    }

    public int getHasSoreThroat() {
        return hasSoreThroat;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalReleaseDate() {
        return hospitalReleaseDate;
    }

    public String getHospitalizationDate() {
        return hospitalizationDate;
    }

    /**
     * The id is 0 both for a record built with the no-argument constructor and for JSON without
     * "id", so 0 cannot tell the two apart.
     */
    public int getId() {
        return id;
    }

    /**
     * This returns the stored int as is; an absent "is_call_picked" key yields 0.
     */
    public int getIsCallPicked() {
        return isCallPicked;
    }

    public String getLastTestedDate() {
        return lastTestedDate;
    }

    public String getMedicineTaken() {
        return medicineTaken;
    }

    public String getNextFollowupDate() {
        return nextFollowupDate;
    }

    /**
     * The call count comes back exactly as received or last set, never adjusted here.
     */
    public int getNoOfCall() {
        return noOfCall;
    }

    public String getOtherSymptoms() {
        return otherSymptoms;
    }

    /**
     * The saturation is the int Gson read, or 0 if the key was missing, which callers may need to
     * treat as "not recorded".
     */
    public int getOxygenSaturationLevel() {
        return oxygenSaturationLevel;
    }

    public String getPatientsCurrentStatus() {
        return patientsCurrentStatus;
    }

    public String getPlaceOfDeath() {
        return placeOfDeath;
    }

    public String getPrescribedMedicine() {
        return prescribedMedicine;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getReportDeliveryDate() {
        return reportDeliveryDate;
    }

    public String getReportGivenBy() {
        return reportGivenBy;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public String getSampleReceiptDate() {
        return sampleReceiptDate;
    }

    public int getSmellTasteLessDaySpan() {
        return smellTasteLessDaySpan;
    }

    public int getSoreThroatDaySpan() {
        return soreThroatDaySpan;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The setters overwrite a field with no validation. Gson serializes fields directly rather
     * than calling getters, so a value changed here also changes what toJson produces for this
     * object.
     */
    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setBodyPainDaySpan(int bodyPainDaySpan) {
        this.bodyPainDaySpan = bodyPainDaySpan;
    }

    public void setBodyTemperature(int bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setBreathingProblemDaySpan(int breathingProblemDaySpan) {
        this.breathingProblemDaySpan = breathingProblemDaySpan;
    }

    /**
     * Setting null clears the caller name; Gson's default toJson then leaves "called_by" out of
     * the output.
     */
    public void setCalledBy(String calledBy) {
        this.calledBy = calledBy;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCoughDaySpan(int coughDaySpan) {
        this.coughDaySpan = coughDaySpan;
    }

    public void setCovid19LastStatus(String covid19LastStatus) {
        this.covid19LastStatus = covid19LastStatus;
    }

    public void setDateOfDeath(String dateOfDeath) {
        this.dateOfDeath = dateOfDeath;
    }

    public void setDoctorInstruction(String doctorInstruction) {
        this.doctorInstruction = doctorInstruction;
    }

    public void setFeverDaySpan(int feverDaySpan) {
        this.feverDaySpan = feverDaySpan;
    }

    public void setHasBodyPain(int hasBodyPain) {
        this.hasBodyPain = hasBodyPain;
    }

    public void setHasBreathingProblem(int hasBreathingProblem) {
        this.hasBreathingProblem = hasBreathingProblem;
    }

    public void setHasCough(int hasCough) {
        this.hasCough = hasCough;
    }

    /**
     * Setting a flag leaves its matching day span unchanged, so both should be updated together to
     * keep them consistent.
     */
    public void setHasFever(int hasFever) {
        this.hasFever = hasFever;
    }

    public void setHasSmellTasteLess(int hasSmellTasteLess) {
        this.hasSmellTasteLess = hasSmellTasteLess;
    }

    public void setHasSoreThroat(int hasSoreThroat) {
        this.hasSoreThroat = hasSoreThroat;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalReleaseDate(String hospitalReleaseDate) {
        this.hospitalReleaseDate = hospitalReleaseDate;
    }

    public void setHospitalizationDate(String hospitalizationDate) {
        this.hospitalizationDate = hospitalizationDate;
    }

    /**
     * Changing the id only edits this object; the stored value is what serialization would send
     * afterwards.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsCallPicked(int isCallPicked) {
        this.isCallPicked = isCallPicked;
    }

    public void setLastTestedDate(String lastTestedDate) {
        this.lastTestedDate = lastTestedDate;
    }

    public void setMedicineTaken(String medicineTaken) {
        this.medicineTaken = medicineTaken;
    }

    public void setNextFollowupDate(String nextFollowupDate) {
        this.nextFollowupDate = nextFollowupDate;
    }

    /**
     * Any int is accepted, including negatives; no range is enforced on the count.
     */
    public void setNoOfCall(int noOfCall) {
        this.noOfCall = noOfCall;
    }

    public void setOtherSymptoms(String otherSymptoms) {
        this.otherSymptoms = otherSymptoms;
    }

    /**
     * No range check is applied, so values outside a plausible saturation range are stored as
     * given.
     */
    public void setOxygenSaturationLevel(int oxygenSaturationLevel) {
        this.oxygenSaturationLevel = oxygenSaturationLevel;
    }

    public void setPatientsCurrentStatus(String patientsCurrentStatus) {
        this.patientsCurrentStatus = patientsCurrentStatus;
    }

    public void setPlaceOfDeath(String placeOfDeath) {
        this.placeOfDeath = placeOfDeath;
    }

    public void setPrescribedMedicine(String prescribedMedicine) {
        this.prescribedMedicine = prescribedMedicine;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReportDeliveryDate(String reportDeliveryDate) {
        this.reportDeliveryDate = reportDeliveryDate;
    }

    public void setReportGivenBy(String reportGivenBy) {
        this.reportGivenBy = reportGivenBy;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setSampleReceiptDate(String sampleReceiptDate) {
        this.sampleReceiptDate = sampleReceiptDate;
    }

    public void setSmellTasteLessDaySpan(int smellTasteLessDaySpan) {
        this.smellTasteLessDaySpan = smellTasteLessDaySpan;
    }

    public void setSoreThroatDaySpan(int soreThroatDaySpan) {
        this.soreThroatDaySpan = soreThroatDaySpan;
    }

    /**
     * Reassigning the user id edits only this object, with no check against the id of the record
     * itself.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
