/*
 * Wraps the JSON object whose "divisions" array Gson maps into the field division; getDivision
 * returns that list itself, null when absent.
 */
package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DivisionContent {
    @SerializedName("divisions")
    @Expose
    private ArrayList<Division> division;

    public ArrayList<Division> getDivision() {
        return division;
    }
}
