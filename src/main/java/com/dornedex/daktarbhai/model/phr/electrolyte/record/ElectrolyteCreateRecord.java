/*
 * Models the response to creating an electrolyte record: status fields, the stored record under
 * the electrolyteRecord key, and the reference range, all set by Gson. Here the record is a single
 * object, unlike the array in the get response.
 */
package com.dornedex.daktarbhai.model.phr.electrolyte.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;

@Keep
public class ElectrolyteCreateRecord {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This is null if the JSON omits electrolyteRecord, so check it before reading its fields.
     */
    @SerializedName("electrolyteRecord")
    @Expose
    private ElectrolyteContent electrolyteRecord;
    @SerializedName("range")
    @Expose
    private ElectrolyteRange range;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public ElectrolyteContent getElectrolyteRecord() {
        return electrolyteRecord;
    }

    public ElectrolyteRange getRange() {
        return range;
    }

}
