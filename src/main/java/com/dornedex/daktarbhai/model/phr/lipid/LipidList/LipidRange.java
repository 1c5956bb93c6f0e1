/*
 * Holds the reference ranges for the lipid measures and comes back with a list of entries. Four
 * measures carry an object holding an mgBydL and mmolByL pair, while the ratio field is a single
 * string with no unit pair. The JSON keys are the field names.
 */
package com.dornedex.daktarbhai.model.phr.lipid.LipidList;

import androidx.annotation.Keep;

@Keep
public class LipidRange {

    private Hdl hdl;
    private Ldl ldl;
    private Total_cholesterol total_cholesterol;
    private String total_cholesterol_hdl_ratio;
    private Triglycerides triglycerides;

    public LipidRange() {

    }

    public Hdl getHdl() {
        return hdl;
    }

    public Ldl getLdl() {
        return ldl;
    }

    public Total_cholesterol getTotal_cholesterol() {
        return total_cholesterol;
    }

    public String getTotal_cholesterol_hdl_ratio() {
        return total_cholesterol_hdl_ratio;
    }

    public Triglycerides getTriglycerides() {
        return triglycerides;
    }
}
