/*
 * Holds the male and female range strings that Gson reads from KidneyRange's serum_creatinine
 * object; a missing key makes its getter return null.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SerumCreatinine {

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
