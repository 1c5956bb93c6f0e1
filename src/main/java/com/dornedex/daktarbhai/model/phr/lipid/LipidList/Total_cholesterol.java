/*
 * Holds a total cholesterol value in two units; Gson matches the JSON keys to the field names
 * mgBydL and mmolByL.
 */
package com.dornedex.daktarbhai.model.phr.lipid.LipidList;

import androidx.annotation.Keep;

@Keep
public class Total_cholesterol {

    private String mgBydL;
    private String mmolByL;

    public Total_cholesterol() {

    }

    public String getMgBydL() {
        return mgBydL;
    }

    public String getMmolByL() {
        return mmolByL;
    }
}
