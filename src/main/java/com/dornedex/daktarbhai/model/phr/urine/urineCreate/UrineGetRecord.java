/*
 * Holds a parsed reply that lists urine records together with a status, a status code and a range.
 * Gson fills it from the annotated keys, and callers read it through getters.
 */
package com.dornedex.daktarbhai.model.phr.urine.urineCreate;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UrineGetRecord{

	@SerializedName("urineRecord")
	@Expose
	private ArrayList<UrineContent> urineRecords;

	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("range")
	@Expose
	private UrineRange range;

	@SerializedName("status_code")
	@Expose
	private String statusCode;



	public UrineRange getRange() {
		return range;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes show in this
	 * object. It is null if the reply lacked the key.
	 */
	public ArrayList<UrineContent> getUrineRecord() {
		return urineRecords;
	}



}
