/*
 * Weight entry of the additional info, holding the unit and two string values keyed "weight_kg"
 * and "weight_pound". No conversion links the two values, so each holds whatever the JSON or a
 * setter gave it.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class WeightStatus
{
    @Expose
    @SerializedName("unit")
    private String weightunit;

    @Expose
    @SerializedName("weight_kg")
    private String weightvalue;


    /**
     * Only Gson writes this field, since no setter does.
     */
    @Expose
    @SerializedName("weight_pound")
    private String weightvaluepound;

    public WeightStatus()
    {

    }

    public String getWeightunit() {
        return weightunit;
    }

    public String getWeightvalue() {
        return weightvalue;
    }

    public String getWeightvaluepound() {
        return weightvaluepound;
    }

    public void setWeightunit(String weightunit) {
        this.weightunit = weightunit;
    }

    public void setWeightvalue(String weightvalue) {
        this.weightvalue = weightvalue;
    }
}
