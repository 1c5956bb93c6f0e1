/*
 * Holds the male and female range strings that Gson reads from KidneyRange's serum_uric_acid
 * object; no getter picks between them, so callers choose one.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SerumUricAcid {

    @SerializedName("male")
    @Expose
    private String male;
    @SerializedName("female")
    @Expose
    private String female;

    public String getMale() {
        return male;
    }

    public String getFemale() {
        return female;
    }
}
