/*
 * Wraps one plan with the server's status code and status text. The code is a string here, so
 * callers compare it as text, and toString nests the plan's own dump.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

@Keep
public class SubscribePlanResponse {
	private SubscribePlan plan;

	private String status_code;

	private String status;

	public SubscribePlan getPlan(){
		return plan;
	}

	public String getStatusCode(){
		return status_code;
	}

	public String getStatus(){
		return status;
	}

	@Override
	public String toString() {
		return "SubscribePlanResponse{" +
				"plan=" + plan +
				", status_code='" + status_code + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
