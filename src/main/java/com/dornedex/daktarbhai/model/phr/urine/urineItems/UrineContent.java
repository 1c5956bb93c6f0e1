/*
 * Holds one urine test reading as Gson parses it, with each result kept as a string under its JSON
 * key. Two nested objects, UrineUnit under "units" and UrineStatus under "status", carry text for
 * each result under the same result names. A caller pairs a reading with its unit and status by
 * calling the matching getter on each, for example getGlucose here with getUnits().getGlucose().
 * Nothing can change after parsing because the class has no setters.
 */
package com.dornedex.daktarbhai.model.phr.urine.urineItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UrineContent{

	@SerializedName("reaction")
	@Expose
	private String reaction;

	@SerializedName("id")
	@Expose
	private String id;

	@SerializedName("color")
	@Expose
	private String color;

	/**
	 * report_datetime and taken_datetime stay as the raw strings from the reply, with no parsing
	 * or time handling here.
	 */
	@SerializedName("report_datetime")
	@Expose
	private String reportDatetime;

	@SerializedName("ketones")
	@Expose
	private String ketones;

	/**
	 * This is null when the reply omits "units", so chained calls such as getUnits().getKetones()
	 * need a null check first.
	 */
	@SerializedName("units")
	@Expose
	private UrineUnit units;

	@SerializedName("leucocytes")
	@Expose
	private String leucocytes;

	@SerializedName("crystals")
	@Expose
	private String crystals;

	@SerializedName("albumin")
	@Expose
	private String albumin;

	@SerializedName("casts_value")
	@Expose
	private String casts_value;

	@SerializedName("epithelial_cell_status")
	@Expose
	private String epithelial_cell_status;

	@SerializedName("phosphate")
	@Expose
	private String phosphate;

	@SerializedName("taken_datetime")
	@Expose
	private String taken_datetime;

	/**
	 * The epithelial and pus cell bounds are separate min and max strings. Nothing here checks
	 * that either is numeric or that min is below max.
	 */
	@SerializedName("epithelial_cell_min")
	@Expose
	private String epithelial_cell_min;

	@SerializedName("user_id")
	@Expose
	private String userId;

	@SerializedName("rbc_value")
	@Expose
	private String rbc_value;

	@SerializedName("appearance")
	@Expose
	private String appearance;

	@SerializedName("wbc_value")
	@Expose
	private String wbc_value;

	@SerializedName("epithelial_cell_max")
	@Expose
	private String epithelial_cell_max;

	/**
	 * Numeric-looking results such as this one are stored as text. Any comparison against a range
	 * must parse them first and cope with null or non-numeric input.
	 */
	@SerializedName("ph_value")
	@Expose
	private String ph_value;

	@SerializedName("pus_cell_status")
	@Expose
	private String pus_cell_status;

	@SerializedName("erythrocytes")
	@Expose
	private String erythrocytes;

	@SerializedName("sg")
	@Expose
	private String sg;

	/**
	 * UrineStatus has no epithelial_cell_status or pus_cell_status key, so those two readings have
	 * no matching status there.
	 */
	@SerializedName("status")
	@Expose
	private UrineStatus status;

	@SerializedName("glucose")
	@Expose
	private String glucose;

	@SerializedName("pus_cell_min")
	@Expose
	private String pus_cell_min;

	@SerializedName("pus_cell_max")
	@Expose
	private String pus_cell_max;

	@SerializedName("sediment")
	@Expose
	private String sediment;

	public String getReaction() {
		return reaction;
	}

	public String getId() {
		return id;
	}

	public String getColor() {
		return color;
	}

	public String getReportDatetime() {
		return reportDatetime;
	}

	public String getKetones() {
		return ketones;
	}

	public UrineUnit getUnits() {
		return units;
	}

	public String getLeucocytes() {
		return leucocytes;
	}

	public String getCrystals() {
		return crystals;
	}

	public String getAlbumin() {
		return albumin;
	}

	public String getCasts_value() {
		return casts_value;
	}

	public String getEpithelial_cell_status() {
		return epithelial_cell_status;
	}

	public String getPhosphate() {
		return phosphate;
	}

	public String getTaken_datetime() {
		return taken_datetime;
	}

	public String getEpithelial_cell_min() {
		return epithelial_cell_min;
	}

	public String getUserId() {
		return userId;
	}

	public String getRbc_value() {
		return rbc_value;
	}

	public String getAppearance() {
		return appearance;
	}

	public String getWbc_value() {
		return wbc_value;
	}

	public String getEpithelial_cell_max() {
		return epithelial_cell_max;
	}

	public String getPh_value() {
		return ph_value;
	}

	public String getPus_cell_status() {
		return pus_cell_status;
	}

	public String getErythrocytes() {
		return erythrocytes;
	}

	public String getSg() {
		return sg;
	}

	public UrineStatus getStatus() {
		return status;
	}

	public String getGlucose() {
		return glucose;
	}

	public String getPus_cell_min() {
		return pus_cell_min;
	}

	public String getPus_cell_max() {
		return pus_cell_max;
	}

	public String getSediment() {
		return sediment;
	}
}
