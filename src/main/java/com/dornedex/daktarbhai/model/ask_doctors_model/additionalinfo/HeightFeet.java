/*
 * Gson builds it through the empty constructor and fills both fields by their serialized names.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The feet form of a height: feet and inches.
 */
@Keep
public class HeightFeet
{
    /**
     * Both parts are strings, so a caller must convert them before any arithmetic; either is null
     * when its key is missing.
     */
    @Expose
    @SerializedName("feet")
    private String feet;

    @Expose
    @SerializedName("inches")
    private String inches;

    public HeightFeet()
    {

    }

    public String getFeet() {
        return feet;
    }

    public String getInches() {
        return inches;
    }
}
