/*
 * Holds the adult and child range strings that Gson reads from KidneyRange's serum_phosphate
 * object; a missing key makes its getter return null.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SerumPhosphate {

    @SerializedName("adult")
    @Expose
    private String adult;
    @SerializedName("child")
    @Expose
    private String child;

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }
}
