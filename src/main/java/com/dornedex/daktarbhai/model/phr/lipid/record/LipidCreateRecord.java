/*
 * Holds the reply Gson builds for a saved lipid entry: the entry and the status pair. Unlike
 * LipidGetRecord, it has no range field. The status_code field is read by its JSON key and exposed
 * as getStatusCode.
 */
package com.dornedex.daktarbhai.model.phr.lipid.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidContent;

@Keep
public class LipidCreateRecord {

    private LipidContent lipidRecord;
    private String status;
    private String status_code;

    public LipidCreateRecord() {
    }

    public LipidContent getLipidRecord() {
        return lipidRecord;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
