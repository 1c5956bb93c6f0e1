/*
 * Height entry of the additional info: it keeps the chosen unit under "selected_unit" next to two
 * forms of the value, a centimetre string under "cm" and a HeightFeet object under "feet". Each
 * part has its own setter, and nothing here keeps the two forms consistent.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HeightStatus
{
    @Expose
    @SerializedName("selected_unit")
    private String heightunit;

    /**
     * Kept as a string, so no range or number check happens here.
     */
    @Expose
    @SerializedName("cm")
    private String heightvalue;

    @Expose
    @SerializedName("feet")
    private HeightFeet heightFeetvalue;

    public HeightStatus()
    {

    }

    public String getHeightunit() {
        return heightunit;
    }

    public String getHeightvalue() {
        return heightvalue;
    }

    public HeightFeet getHeightFeetvalue() {
        return heightFeetvalue;
    }

    public void setHeightFeetvalue(HeightFeet heightFeetvalue) {
        this.heightFeetvalue = heightFeetvalue;
    }

    public void setHeightunit(String heightunit) {
        this.heightunit = heightunit;
    }

    public void setHeightvalue(String heightvalue) {
        this.heightvalue = heightvalue;
    }
}
