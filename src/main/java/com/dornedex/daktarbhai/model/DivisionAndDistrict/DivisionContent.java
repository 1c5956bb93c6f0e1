package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import java.util.ArrayList;

import qb.FieldExpose;
import qb.FieldName;

@Keep
public class DivisionContent {
    /**
     * JSON key is plural "divisions" while the field and getter are singular; the list is null if
     * the key is absent.
     */
    @FieldName("divisions")
    @FieldExpose
    private ArrayList<Division> division;

    public ArrayList<Division> getDivision() {
        return division;
    }
}
