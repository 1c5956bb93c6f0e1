/*
 * Carries a list of subscription plans with the server's status code and status text, the code
 * held as a string.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SubscribePlaneListResponse {

	private ArrayList<SubscribePlan> plans;

	private String status_code;

	private String status;

	/**
	 * Keeps the passed list by reference rather than copying it.
	 */
	public SubscribePlaneListResponse(ArrayList<SubscribePlan> plans, String status_code, String status) {
		super();
		this.plans = plans;
		this.status_code = status_code;
		this.status = status;
	}

	/**
	 * @return
	 *     The plan
	 */
	public ArrayList<SubscribePlan> getPlan() {
		// Returns the whole list, not a single plan, and gives null when no list was set.
		return plans;
	}

	/**
	 * @return
	 *     The statusCode
	 */
	public String getStatusCode() {
		return status_code;
	}

	/**
	 * @return
	 *     The status
	 */
	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "SubscribePlaneListResponse{" +
				"plans=" + plans +
				", status_code='" + status_code + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
