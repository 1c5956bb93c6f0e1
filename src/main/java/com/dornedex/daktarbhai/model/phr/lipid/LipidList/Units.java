/*
 * Holds unit labels for one lipid entry, keyed by field name like the other lipid classes. It
 * covers four measures and has no field for total_cholesterol_hdl_ratio, so no unit is parsed for
 * the ratio.
 */
package com.dornedex.daktarbhai.model.phr.lipid.LipidList;

import androidx.annotation.Keep;

@Keep
public class Units {

    private String hdl;
    private String ldl;
    private String total_cholesterol;
    private String triglycerides;

    public Units() {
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

    public String getTriglycerides() {
        return triglycerides;
    }
}
