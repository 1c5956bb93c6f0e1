/*
 * Holds status strings for one lipid entry, one field for each of the five measures in
 * LipidContent, including the ratio. The field names double as JSON keys, so they must match the
 * measure keys used in LipidContent.
 */
package com.dornedex.daktarbhai.model.phr.lipid.LipidList;

import androidx.annotation.Keep;

@Keep
public class Status {

    private String hdl;
    private String ldl;
    private String total_cholesterol;
    private String total_cholesterol_hdl_ratio;
    private String triglycerides;

    public Status() {
    }

    public String getHdl() {
        return hdl;
    }

    public String getLdl() {
        return ldl;
    }

    public String getTotal_cholesterol() {
        return total_cholesterol;
    }

    public String getTotal_cholesterol_hdl_ratio() {
        return total_cholesterol_hdl_ratio;
    }

    public String getTriglycerides() {
        return triglycerides;
    }
}
