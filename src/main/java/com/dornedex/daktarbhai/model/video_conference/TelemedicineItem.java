/*
 * Holds one telemedicine booking: patient details, doctor and speciality, booking date and time
 * slot, two status strings, fees, a payment flag, a meeting link and an optional invoice. Most
 * fields have both getters and setters, so screens can read a parsed booking and also update its
 * status, fees or schedule in place. Only invoiceDetails carries Gson annotations. If the Gson
 * instance skips unexposed fields it would be the only field filled; otherwise the rest map by
 * their snake_case field names. Getter names mix camelCase and raw field names, for example
 * getBookingDate beside getBooking_status.
 */
package com.dornedex.daktarbhai.model.video_conference;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TelemedicineItem{

	/**
	 * Age is text while weight and height are ints, so a missing weight or height reads 0 rather
	 * than null.
	 */
	private String age;

	/**
	 * The date and the start, end and combined times are raw strings, and nothing checks their
	 * format or order.
	 */
	private String booking_date;

	private String booking_end_time;

	private String booking_start_time;

	private String booking_time;

	/**
	 * booking_status and current_status are separate strings with their own setters, and nothing
	 * here keeps them in step.
	 */
	private String booking_status;

	private int weight;

	/**
	 * The doctor id is a string while customer_id and patient_id are ints, so comparing ids across
	 * them needs a conversion.
	 */
	private String doctor_id;

	private String speciality;

	private int id;

	private String customer_name;

	private int customer_id;

	private String doctor_name;

	private int height;

	private String current_status;

	/**
	 * Primitive, so an absent value reads false and can't be told apart from an explicit false.
	 */
	private boolean payment_status;

	/**
	 * Fees are kept as strings, so any arithmetic needs parsing, and a non-numeric value only
	 * fails at that point.
	 */
	private String chamber_fee;

	private String chamber_visit_price_fee;

	private String doctor_schedule_id;

	/**
	 * Handed out as stored; nothing checks that it is a well-formed URL.
	 */
	private String meeting_url;

	private String customer_mobile;

	private int patient_id;

	private String chamber_type;

	private String chamber_return_visit_price_fee;

	/**
	 * Stays null when the booking has no invoice_details key. There is no setter, so callers can
	 * only read it.
	 */
	@Expose
	@SerializedName("invoice_details")
	private VCInvoiceDetails invoiceDetails;

	public String getAge(){
		return age;
	}

	public String getBookingDate(){
		return booking_date;
	}

	public String getBookingEndTime(){
		return booking_end_time;
	}

	public String getBookingStartTime(){
		return booking_start_time;
	}

	public String getBookingTime(){
		return booking_time;
	}

	public String getBooking_status() {
		return booking_status;
	}

	public void setBooking_status(String booking_status) {
		this.booking_status = booking_status;
	}

	public int getWeight(){
		return weight;
	}

	public String getDoctorId(){
		return doctor_id;
	}

	public String getSpeciality(){
		return speciality;
	}

	public int getId(){
		return id;
	}

	public String getCustomerName(){
		return customer_name;
	}

	public int getCustomerId(){
		return customer_id;
	}

	public String getDoctorName(){
		return doctor_name;
	}

	public int getHeight(){
		return height;
	}

	public String getCurrent_status() {
		return current_status;
	}

	public void setCurrent_status(String current_status) {
		this.current_status = current_status;
	}

	public boolean isPayment_status(){
		return payment_status;
	}

	public String getDoctor_schedule_id() {
		return doctor_schedule_id;
	}

	public void setDoctor_schedule_id(String doctor_schedule_id) {
		this.doctor_schedule_id = doctor_schedule_id;
	}

	public String getMeetingUrl(){
		return meeting_url;
	}

	public String getCustomerMobile(){
		return customer_mobile;
	}

	public int getPatient_id(){
		return patient_id;
	}

	public String getChamber_fee() {
		return chamber_fee;
	}

	public void setChamber_fee(String chamber_fee) {
		this.chamber_fee = chamber_fee;
	}

	public String getChamber_visit_price_fee() {
		return chamber_visit_price_fee;
	}

	public void setChamber_visit_price_fee(String chamber_visit_price_fee) {
		this.chamber_visit_price_fee = chamber_visit_price_fee;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBookingDate(String booking_date) {
		this.booking_date = booking_date;
	}

	public void setBookingEndTime(String booking_end_time) {
		this.booking_end_time = booking_end_time;
	}

	public void setBookingStartTime(String booking_start_time) {
		this.booking_start_time = booking_start_time;
	}

	public void setBookingTime(String booking_time) {
		this.booking_time = booking_time;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setDoctorId(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCustomerName(String customer_name) {
		this.customer_name = customer_name;
	}

	public void setCustomerId(int customer_id) {
		this.customer_id = customer_id;
	}

	public void setDoctorName(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPayment_status(boolean payment_status) {
		this.payment_status = payment_status;
	}

	public void setMeetingUrl(String meeting_url) {
		this.meeting_url = meeting_url;
	}

	public void setCustomerMobile(String customer_mobile) {
		this.customer_mobile = customer_mobile;
	}

	public void setPatient_id(int patient_id) {
		this.patient_id = patient_id;
	}

	public String getChamber_return_visit_price_fee() {
		return chamber_return_visit_price_fee;
	}

	public void setChamber_return_visit_price_fee(String chamber_return_visit_price_fee) {
		this.chamber_return_visit_price_fee = chamber_return_visit_price_fee;
	}

	public VCInvoiceDetails getInvoiceDetails() {
		return invoiceDetails;
	}

	@Override
	public String toString() {
		// Every value is quoted, ints and booleans too, and the dump leaves out patient_id,
		// chamber_return_visit_price_fee and invoiceDetails, among others.
		return "TelemedicineItem{" +
				"booking_end_time = '" + booking_end_time + '\'' + 
				",customer_mobile = '" + customer_mobile + '\'' + 
				",booking_date = '" + booking_date + '\'' + 
				",booking_time = '" + booking_time + '\'' + 
				",weight = '" + weight + '\'' + 
				",doctor_id = '" + doctor_id + '\'' + 
				",speciality = '" + speciality + '\'' + 
				",meeting_url = '" + meeting_url + '\'' + 
				",id = '" + id + '\'' + 
				",customer_name = '" + customer_name + '\'' + 
				",customer_id = '" + customer_id + '\'' + 
				",booking_start_time = '" + booking_start_time + '\'' + 
				",doctor_name = '" + doctor_name + '\'' + 
				",age = '" + age + '\'' + 
				",height = '" + height + '\'' + 
				",current_status = '" + current_status + '\'' + 
				",payment_status = '" + payment_status + '\'' + 
				",chamber_fee = '" + chamber_fee + '\'' +
				",chamber_visit_price_fee = '" + chamber_visit_price_fee + '\'' +
				",doctor_schedule_id = '" + doctor_schedule_id + '\'' +
				",booking_status = '" + booking_status + '\'' +
				"}";
	}
}
