/*
 * Pairs a division name with its District list, built in code rather than parsed from JSON; the
 * list is stored and returned by reference, so outside changes show through.
 */
package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class DivisionDistrictContainer {

    private String divisionName;
    private ArrayList<District> districtArrayList;

    public DivisionDistrictContainer(String divisionName, ArrayList<District> districtArrayList) {
        this.divisionName = divisionName;
        this.districtArrayList = districtArrayList;
    }


    public ArrayList<District> getDistrictArrayList() {
        return districtArrayList;
    }

    public String getDivisionName() {
        return divisionName;
    }
}
