/*
 * Carries the result of a telemedicine booking call: the booking record returned under
 * telemedicine_request, a numeric status code, status text and an error object.
 */
package com.dornedex.daktarbhai.model.video_conference;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.commonStatus.ResponseError;

@Keep
public class VideoConferenceBookingResponse {

	private TelemedicineItem telemedicine_request;

	private int status_code;

	private String status;

	/**
	 * Public and without a setter, so it is read either directly or through getError, and it stays
	 * null when no error value was set.
	 */
	public ResponseError error;

	public TelemedicineItem getTelemedicineRequest(){
		return telemedicine_request;
	}

	public int getStatusCode(){
		return status_code;
	}

	public String getStatus(){
		return status;
	}

	public ResponseError getError(){
		return error;
	}

	public void setTelemedicineRequest(TelemedicineItem telemedicine_request) {
		this.telemedicine_request = telemedicine_request;
	}

	public void setStatusCode(int status_code) {
		this.status_code = status_code;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "VideoConferenceBookingResponse{" +
				"telemedicine_request=" + telemedicine_request +
				", status_code=" + status_code +
				", status='" + status + '\'' +
				", error=" + error +
				'}';
	}
}
