/*
 * Gson fills one string per thyroid test, using keys that match the result fields of
 * ThyroidContent, which holds this object under status; the getters return each string unchanged,
 * or null for a key the JSON omits.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThyroidStatus {
    @Expose
    @SerializedName("total_t3")
    private String total_t3;
    @Expose
    @SerializedName("ft4")
    private String ft4;
    @Expose
    @SerializedName("tt4")
    private String tt4;
    @Expose
    @SerializedName("tsh")
    private String tsh;
    @Expose
    @SerializedName("ft3")
    private String ft3;

    public String getFt3() {
        return ft3;
    }

    public String getFt4() {
        return ft4;
    }

    public String getTotal_t3() {
        return total_t3;
    }

    public String getTsh() {
        return tsh;
    }

    public String getTt4() {
        return tt4;
    }
}
