/*
 * Holds the reference ranges for a urine report, parsed by Gson from one JSON object. Most entries
 * are plain strings kept exactly as sent. Epithelial and pus cells are flattened into separate
 * _max, _min and _status keys. By contrast, casts_value, erythrocytes, ph_value, rbc_value, sg and
 * wbc_value are nested objects, each with danger, moderate and normal bands whose moderate and
 * normal parts are min/max pairs. No field is parsed to a number or checked here, so any
 * comparison with a reading works on these raw strings.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UrineRange {
    /**
     * String-typed entries like this one take a JSON string or number; a nested object under the
     * key makes Gson throw.
     */
    @SerializedName("albumin")
    @Expose
    private String albumin;

    @SerializedName("appearance")
    @Expose
    private String appearance;

    @SerializedName("blood")
    @Expose
    private String blood;

    /**
     * Nested band entries all reuse ModerateValue and NormalValue, so a change to either class
     * affects every one of them.
     */
    @SerializedName("casts_value")
    @Expose
    private CastsValue casts_value;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("crystals")
    @Expose
    private String crystals;

    @SerializedName("eosiniphils")
    @Expose
    private String eosiniphils;

    /**
     * Epithelial limits arrive as three flat keys rather than a nested min/max object, so they are
     * read through three separate getters.
     */
    @SerializedName("epithelial_cell_max")
    @Expose
    private String epithelial_cell_max;

    @SerializedName("epithelial_cell_min")
    @Expose
    private String epithelial_cell_min;

    @SerializedName("epithelial_cell_status")
    @Expose
    private String epithelial_cell_status;

    @SerializedName("erythrocytes")
    @Expose
    private Erythrocytes erythrocytes;

    @SerializedName("glucose")
    @Expose
    private String glucose;

    @SerializedName("ketones")
    @Expose
    private String ketones;

    @SerializedName("leucocytes")
    @Expose
    private String leucocytes;

    /**
     * The one nested entry whose danger band is a min/max pair; the others hold danger as a
     * string.
     */
    @SerializedName("ph_value")
    @Expose
    private PhValue ph_value;

    @SerializedName("phosphate")
    @Expose
    private String phosphate;

    /**
     * Pus cell limits use the same flat max, min and status layout as the epithelial fields.
     */
    @SerializedName("pus_cell_max")
    @Expose
    private String pus_cell_max;

    @SerializedName("pus_cell_min")
    @Expose
    private String pus_cell_min;

    @SerializedName("pus_cell_status")
    @Expose
    private String pus_cell_status;

    @SerializedName("rbc_value")
    @Expose
    private RbcValue rbc_value;

    @SerializedName("reaction")
    @Expose
    private String reaction;

    @SerializedName("sediment")
    @Expose
    private String sediment;

    @SerializedName("sg")
    @Expose
    private Sg sg;

    @SerializedName("wbc_value")
    @Expose
    private WbcValue wbc_value;

    public String getAlbumin() {
        return albumin;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getBlood() {
        return blood;
    }

    public CastsValue getCasts_value() {
        return casts_value;
    }

    public String getColor() {
        return color;
    }

    public String getCrystals() {
        return crystals;
    }

    public String getEosiniphils() {
        return eosiniphils;
    }

    /**
     * Returns the raw text; a caller comparing it with a reading must parse it first, and it is
     * null when the key was missing.
     */
    public String getEpithelial_cell_max() {
        return epithelial_cell_max;
    }

    public String getEpithelial_cell_min() {
        return epithelial_cell_min;
    }

    public String getEpithelial_cell_status() {
        return epithelial_cell_status;
    }

    public Erythrocytes getErythrocytes() {
        return erythrocytes;
    }

    public String getGlucose() {
        return glucose;
    }

    public String getKetones() {
        return ketones;
    }

    public String getLeucocytes() {
        return leucocytes;
    }

    /**
     * Returns null when ph_value is missing from the JSON, so callers reading its bands need a
     * null check first.
     */
    public PhValue getPh_value() {
        return ph_value;
    }

    public String getPhosphate() {
        return phosphate;
    }

    public String getPus_cell_max() {
        return pus_cell_max;
    }

    public String getPus_cell_min() {
        return pus_cell_min;
    }

    public String getPus_cell_status() {
        return pus_cell_status;
    }

    public RbcValue getRbc_value() {
        return rbc_value;
    }

    public String getReaction() {
        return reaction;
    }

    public String getSediment() {
        return sediment;
    }

    public Sg getSg() {
        return sg;
    }

    public WbcValue getWbc_value() {
        return wbc_value;
    }
}
