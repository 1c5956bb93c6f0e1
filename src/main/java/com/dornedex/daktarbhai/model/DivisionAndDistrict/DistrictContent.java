package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import java.util.ArrayList;

import qb.FieldExpose;
import qb.FieldName;

/**
 * Wrapper for a response whose "districts" key holds the list; the list is null if the key is
 * absent.
 */
@Keep
public class DistrictContent {
    @FieldName("districts")
    @FieldExpose
    private ArrayList<District> districts;

    public ArrayList<District> getDistricts() {
        return districts;
    }
}
