/*
 * Models the response to creating a glucose record: Gson maps the stored reading under the
 * glucoseCreateRecord key into a GlucoseContent and fills the status strings. This response
 * carries no range object.
 */
package com.dornedex.daktarbhai.model.phr.glucose;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GlucoseCreateRecord {

    @SerializedName("glucoseCreateRecord")
    @Expose
    private GlucoseContent glucoseCreateRecord;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status")
    @Expose
    private String status;

    public GlucoseContent getGlucoseCreateRecord() {
        return glucoseCreateRecord;
    }

    public String getStatusCode() {
        return status_code;
    }

    public String getStatus() {
        return status;
    }
}
