/*
 * Wraps the JSON object whose "districts" array Gson maps into a District list; getDistricts
 * returns that list itself, null when absent.
 */
package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DistrictContent {
    @SerializedName("districts")
    @Expose
    private ArrayList<District> districts;

    public ArrayList<District> getDistricts() {
        return districts;
    }
}
