/*
 * Gson fills id and name for each entry of the specialities list by their serialized names.
 */
package com.dornedex.daktarbhai.model.elreNex.doctor;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One doctor speciality of the specialities list.
 */
@Keep
public class Speciality {

    /**
     * A boxed Integer, so a missing or null id stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
