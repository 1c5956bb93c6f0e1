/*
 * Holds the reply for a kidney fetch: several kidney entries that share one range, plus the status
 * pair. Gson fills it through the no-argument constructor, and the getters only read back what was
 * parsed.
 */
package com.dornedex.daktarbhai.model.phr.kidney.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;

import java.util.ArrayList;

@Keep
public class KidneyGetRecord {

    /**
     * If the kidneyRecord key is absent, this list is null rather than empty, so callers must
     * check it before iterating.
     */
    @Expose
    @SerializedName("kidneyRecord")
    private ArrayList<KidneyContent> kidneyRecord;

    @Expose
    @SerializedName("range")
    private KidneyRange range;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public KidneyGetRecord() {
    }

    public ArrayList<KidneyContent> getKidneyRecord() {
        return kidneyRecord;
    }

    public KidneyRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
