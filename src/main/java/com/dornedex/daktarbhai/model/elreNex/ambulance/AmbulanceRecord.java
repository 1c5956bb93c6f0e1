package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * Paged ambulance list response. paginator describes the page that this ambulances list holds.
 */
@Keep
public class AmbulanceRecord {
    @c_2("paginator")
    @a_2
    private PaginationModel paginator;

    @c_2("status")
    @a_2
    private String status;

    @c_2("status_code")
    @a_2
    private String statusCode;

    /**
     * ambulances may be null rather than empty when the key is missing.
     */
    @c_2("ambulances")
    @a_2
    private ArrayList<AmbulanceContent> ambulances;

    public ArrayList<AmbulanceContent> getAmbulances() {
        return ambulances;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
