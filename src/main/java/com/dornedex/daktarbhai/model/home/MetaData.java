/*
 * Holds a single total_result string, filled by reflection from the matching field name.
 */
package com.dornedex.daktarbhai.model.home;

import androidx.annotation.Keep;

@Keep
public class MetaData {

    private String total_result;

    public String getTotal_result() {
        return total_result;
    }
}
