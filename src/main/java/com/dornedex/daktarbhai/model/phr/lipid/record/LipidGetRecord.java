/*
 * Holds the reply for a lipid list: the entries, one LipidRange they all share and the status
 * pair. The keys are the field names. An absent lipidRecord key leaves the list null rather than
 * empty, so check it before iterating.
 */
package com.dornedex.daktarbhai.model.phr.lipid.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidContent;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;

import java.util.ArrayList;

@Keep
public class LipidGetRecord {

    private ArrayList<LipidContent> lipidRecord;
    private LipidRange range;
    private String status;
    private String status_code;

    public LipidGetRecord() {
    }

    public ArrayList<LipidContent> getLipidRecord() {
        return lipidRecord;
    }

    public LipidRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
