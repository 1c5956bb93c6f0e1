/*
 * Holds the status text for each result of one urine reading, nested under the "status" key of
 * UrineContent and using the same result names. Every field is a string that Gson sets by
 * reflection and that callers read through getters. Any key the reply leaves out stays null.
 */
package com.dornedex.daktarbhai.model.phr.urine.urineItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UrineStatus{

	/**
	 * The key set matches UrineUnit except that it lacks epithelial_cell_status and
	 * pus_cell_status, so code that walks both objects by key must allow for those gaps.
	 */
	@SerializedName("reaction")
	@Expose
	private String reaction;

	@SerializedName("color")
	@Expose
	private String color;

	@SerializedName("ketones")
	@Expose
	private String ketones;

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

	@SerializedName("phosphate")
	@Expose
	private String phosphate;

	/**
	 * As in UrineContent, the epithelial and pus cell bounds come as separate min and max entries,
	 * each with its own status string.
	 */
	@SerializedName("epithelial_cell_min")
	@Expose
	private String epithelial_cell_min;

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

	@SerializedName("ph_value")
	@Expose
	private String ph_value;

	@SerializedName("erythrocytes")
	@Expose
	private String erythrocytes;

	@SerializedName("sg")
	@Expose
	private String sg;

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

	/**
	 * "blood" has no matching field in UrineContent, so this status cannot be paired with a
	 * reading there.
	 */
	@SerializedName("blood")
	@Expose
	private String blood;

	/**
	 * Each getter returns the stored value unchanged, with no default substituted for a missing
	 * key.
	 */
	public String getReaction() {
		return reaction;
	}

	public String getColor() {
		return color;
	}

	public String getKetones() {
		return ketones;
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

	public String getPhosphate() {
		return phosphate;
	}

	public String getEpithelial_cell_min() {
		return epithelial_cell_min;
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

	public String getErythrocytes() {
		return erythrocytes;
	}

	public String getSg() {
		return sg;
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

	public String getBlood() {
		return blood;
	}
}
