/*
 * Holds a plan with a string status code and status text. It has no toString override, so logging
 * prints only the default class-and-hash form.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

@Keep
public class SubscribeProviderResponse {

	private SubscribePlan plan;
	private String status_code;
	private String status;

	/**
	 *
	 * @return
	 *     The plan
	 */
	public SubscribePlan getPlan() {
		return plan;
	}

	/**
	 *
	 * @return
	 *     The statusCode
	 */
	public String getStatusCode() {
		return status_code;
	}

	/**
	 *
	 * @return
	 *     The status
	 */
	public String getStatus() {
		return status;
	}
}
