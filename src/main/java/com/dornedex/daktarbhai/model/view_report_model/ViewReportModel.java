/*
 * Holds one deserialized report response: one record per measurement kind under its JSON key, plus
 * status and status code strings. The class has no setters or constructor arguments, so Gson fills
 * the fields by reflection. Callers read each record through a getter named after its JSON key
 * rather than after the field.
 */
package com.dornedex.daktarbhai.model.view_report_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.bmi.BmiGetRecord;
import com.dornedex.daktarbhai.model.phr.bp.BPGetRecord;
import com.dornedex.daktarbhai.model.phr.cbc.record.CbcGetRecord;
import com.dornedex.daktarbhai.model.phr.electrolyte.record.ElectrolyteGetRecord;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseGetRecord;
import com.dornedex.daktarbhai.model.phr.kidney.record.KidneyGetRecord;
import com.dornedex.daktarbhai.model.phr.lipid.record.LipidGetRecord;
import com.dornedex.daktarbhai.model.phr.liver.record.LiverGetRecord;
import com.dornedex.daktarbhai.model.phr.lorleza.record.LorlezaGetRecord;
import com.dornedex.daktarbhai.model.phr.thyroid.record.ThyroidGetRecord;
import com.dornedex.daktarbhai.model.phr.tumor.record.TumorGetRecord;
import com.dornedex.daktarbhai.model.phr.urine.urineCreate.UrineGetRecord;

@Keep
public class ViewReportModel {

    @SerializedName("bmi")
    @Expose
    private BmiGetRecord bmiRecord;

    @SerializedName("bp")
    @Expose
    private BPGetRecord bpRecord;

    @SerializedName("glucose")
    @Expose
    private GlucoseGetRecord glucoseRecord;

    @SerializedName("lorleza")
    @Expose
    private LorlezaGetRecord lorlezaRecord;

    @SerializedName("thyroid")
    @Expose
    private ThyroidGetRecord thyroidRecord;

    @SerializedName("cbc")
    @Expose
    private CbcGetRecord cbcRecord;

    @SerializedName("kidney")
    @Expose
    private KidneyGetRecord kidneyRecord;

    @SerializedName("urine")
    @Expose
    private UrineGetRecord urineRecord;

    @SerializedName("liver")
    @Expose
    private LiverGetRecord liverRecord;

    @SerializedName("lipid")
    @Expose
    private LipidGetRecord lipidRecord;

    @SerializedName("electrolyte")
    @Expose
    private ElectrolyteGetRecord electrolyteRecord;

    /**
     * The JSON key tumor_marker maps to a field named tumorRecord, which is read back through
     * getTumorMarker.
     */
    @SerializedName("tumor_marker")
    @Expose
    private TumorGetRecord tumorRecord;

    /**
     * Typed as String here, so comparisons against it must be textual, for example "200" rather
     * than 200.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Every record getter returns null when its key was absent from the JSON, so callers must
     * check for null before reading fields of the record.
     */
    public BmiGetRecord getBmi() {
        return bmiRecord;
    }

    public BPGetRecord getBp() {
        return bpRecord;
    }

    public CbcGetRecord getCbc() {
        return cbcRecord;
    }

    public ElectrolyteGetRecord getElectrolyte() {
        return electrolyteRecord;
    }

    public GlucoseGetRecord getGlucose() {
        return glucoseRecord;
    }

    public KidneyGetRecord getKidney() {
        return kidneyRecord;
    }

    public LipidGetRecord getLipid() {
        return lipidRecord;
    }

    public LiverGetRecord getLiver() {
        return liverRecord;
    }

    public LorlezaGetRecord getLorleza() {
        return lorlezaRecord;
    }

    /**
     * Returns the raw status text exactly as received; this class does no mapping or validation of
     * it.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public ThyroidGetRecord getThyroid() {
        return thyroidRecord;
    }

    public TumorGetRecord getTumorMarker() {
        return tumorRecord;
    }

    public UrineGetRecord getUrine() {
        return urineRecord;
    }
}
