/*
 * Models the response that lists electrolyte records. Gson turns the electrolyteRecord key, a JSON
 * array, into an ArrayList of ElectrolyteContent, with one range object shared by all entries and
 * two string status fields.
 */
package com.dornedex.daktarbhai.model.phr.electrolyte.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;

import java.util.ArrayList;

@Keep
public class ElectrolyteGetRecord {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("electrolyteRecord")
    @Expose
    private ArrayList<ElectrolyteContent> electrolyteRecord;
    @SerializedName("range")
    @Expose
    private ElectrolyteRange range;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the deserialized list itself, so changes made through it change this response; it is
     * null if the key is absent.
     */
    public ArrayList<ElectrolyteContent> getElectrolyteRecord() {
        return electrolyteRecord;
    }

    public ElectrolyteRange getRange() {
        return range;
    }

}
