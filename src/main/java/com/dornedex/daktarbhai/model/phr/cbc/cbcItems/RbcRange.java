/*
 * Holds the two reference strings from CbcRange's "rbc" object, one for the female key and one for
 * male; an absent key stays null.
 */
package com.dornedex.daktarbhai.model.phr.cbc.cbcItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RbcRange {
    @SerializedName("female")
    @Expose
    private String female;

    @SerializedName("male")
    @Expose
    private String male;

    public String getFemale() {
        return female;
    }

    public String getMale() {
        return male;
    }
}
